/*
 * Shows genre titles as toggleable chips and keeps the current selection in a map from genre id to
 * title. A tap on a title flips its selection and its colors. The activity reads the same map
 * through getInterestGenreList to know what to save. Each position gets its own view type, so a
 * holder is never shared between genres.
 */
package buzz.binge.mobile.screenX.genre_content;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;
import buzz.binge.mobile.model.genre.Genre;

import java.util.HashMap;
import java.util.List;

public class GenreAdapter extends RecyclerView.Adapter<GenreAdapter.ViewHolder> {

    private static final String TAG = "GenreAdapter";
    private Context context;
    private LayoutInflater mInflater;
    private List<Genre> moviesList;
    /**
     * Selected genres keyed by id, so each genre appears at most once; insertion order is not
     * kept.
     */
    HashMap<Integer, String> listofEntry;

    public GenreAdapter(Context context, List<Genre> moviesList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.moviesList = moviesList;

        listofEntry = new HashMap<>();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_genre_recyclerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GenreAdapter.ViewHolder holder, int position) {

        try {
            Genre genre = moviesList.get(position);

            holder.tvTitle.setText(genre.getTitle());
            // toggles the genre between selected and unselected
            holder.tvTitle.setOnClickListener(view -> {
                try {

                    // Selection state lives in the map, not in the view; membership of the id
                    // decides which way the toggle goes.
                    if (listofEntry.containsKey(genre.getId())) {

                        holder.tvTitle.setTextColor(context.getResources().getColor(R.color.genre_unselect_text_color));
                        holder.tvTitle.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.genre_unselect_bg_color));
                        listofEntry.remove(genre.getId());
                    } else {

                        holder.tvTitle.setTextColor(Color.WHITE);
                        holder.tvTitle.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.genre_select_bg_color));
                        listofEntry.put(genre.getId(), genre.getTitle());
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return moviesList.size();
    }


    /**
     * Returns the live map itself, never null, so later taps change what the caller holds.
     */
    public HashMap<Integer, String> getInterestGenreList() {
        return listofEntry;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;


        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.text_view_genere);

        }
    }


    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every position its own holder pool, so a
        // holder bound to one genre is never rebound to another. That keeps the colors set on tap,
        // which onBindViewHolder does not restore, with the right genre.
        return position;
    }


}
