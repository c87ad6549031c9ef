/*
 * A RecyclerView adapter that shows one row per UsesHistory entry, with its date and its minutes
 * watched. It keeps the list it was given by reference, so changes to that list only appear after
 * a notify call.
 */
package buzz.binge.mobile.screen.useshistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;
import buzz.binge.mobile.database.UsesHistory;
import buzz.binge.mobile.screen.audiodetails.onClickItem;

import java.util.List;

public class UsesHistoryAdapter extends RecyclerView.Adapter<UsesHistoryAdapter.ViewHolder> {
    Context context;
    onClickItem onClickItem;
    boolean pause = true;
    private List<UsesHistory> mData;
    private LayoutInflater mInflater;

    /**
     * Creates the inflater once from the given context, and it is reused for every row.
     */
    public UsesHistoryAdapter(Context context, List<UsesHistory> data) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.x_item_useshistory, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.datetext.setText(mData.get(position).getDateWithMonth());
        // Appends "min" with no space, for example 45 becomes "45min".
        holder.timetext.setText(mData.get(position).getTimeWatched() + "min");
    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the shared list.
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView watchingList;
        TextView datetext, timetext;


        ViewHolder(View itemView) {
            super(itemView);
            datetext = (TextView) itemView.findViewById(R.id.tv_date);
            timetext = (TextView) itemView.findViewById(R.id.time_spend);
        }
    }
}
