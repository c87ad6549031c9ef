/*
 * Supplies a fixed number of rows to a RecyclerView schedule list, each inflated from a layout
 * that holds a bell icon. Tapping the bell sends an ACTION_EDIT intent for a calendar event item,
 * so another app can show its event editor. Tapping anywhere else on the row passes the adapter
 * position to the registered click listener, if one is set.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.tv;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;
import buzz.binge.mobile.model.all_product.Product;
import buzz.binge.mobile.screenX.dashboard.fragment.audio.RegularAudioListAdapter;

import java.util.List;

public class AdapterProgramSchedule extends RecyclerView.Adapter<AdapterProgramSchedule.ViewHolder> {


    /**
     * Created once from the constructor's context and reused for every row that is inflated.
     */
    private LayoutInflater mInflater;
    Context context;
    List<Product> productsList;
    /**
     * Null until setClickListener is called; row taps are ignored while it is null.
     */
    private RegularAudioListAdapter.ItemClickListener mClickListener;

    public AdapterProgramSchedule(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }



    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the root's layout params resolve against the
        // RecyclerView, which attaches the row itself.
        View view = mInflater.inflate(R.layout.item_tv_schedule, parent, false);
        return new ViewHolder(view);
    }

    // opens the calendar event editor when the bell icon of a row is tapped
    @Override
    public void onBindViewHolder( AdapterProgramSchedule.ViewHolder holder, int position)
    {
        // A new listener is set on every bind. It reads nothing from position, so every row sends
        // the same event.
        holder.bellIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_EDIT);

                // The MIME type of a single calendar event item; with ACTION_EDIT it asks a
                // calendar app to open its event editor.
                intent.setType("vnd.android.cursor.item/event");

                intent.putExtra("title", "News");

                intent.putExtra("beginTime", 0);

                intent.putExtra("endTime", 10);

                // Marks the event as timed rather than all-day.
                intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);

                intent.putExtra("description", "hello buddy");

                try {
                    // Launched from the context given to the constructor.
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app on this device can edit calendar events; the tap does nothing.
                }

            }
        });
    }


    @Override
    public int getItemCount()
    {
        // The row count is a constant, so the list always shows five rows.
        return 5;
    }




    /**
     * Handles taps on the whole row. The bell has its own listener set during binding, which
     * consumes its taps, so they don't reach this onClick.
     */
    public class ViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {
        // stores and recycles views as they are scrolled off screen

        ImageView  bellIcon;

        ViewHolder(View itemView) {
            super(itemView);

            bellIcon = itemView.findViewById(R.id.bell_icon);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the row was removed
            // before layout ran; that value is passed on unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    // allows clicks events to be caught
    void setClickListener(RegularAudioListAdapter.ItemClickListener itemClickListener) {
        // Replaces any earlier listener; passing null turns row click forwarding off.
        this.mClickListener = itemClickListener;
    }

    // implemented to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


    private void setScaleAnimation(View view) {
        // Grows the view from zero to full size around its own center (pivot 0.5, 0.5 relative to
        // itself) over FADE_DURATION.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }


    private void setFadeAnimation(View view) {
        // Fades the view from fully transparent to fully opaque.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }

    /**
     * Duration in milliseconds shared by both animations.
     */
    private static final int FADE_DURATION = 1000;


}
