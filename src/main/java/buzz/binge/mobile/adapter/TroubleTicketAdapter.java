/*
 * RecyclerView adapter that shows complaint tickets as rows of title and description. Tapping a
 * row's root layout opens TroubleTicketReplyActivity with the ticket's description and creation
 * time, plus its response and update time when a response exists. The ticket list is held by
 * reference, and positions index straight into it.
 */
package buzz.binge.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;
import buzz.binge.mobile.model.complain.Ticket;
import buzz.binge.mobile.screen.complain.TroubleTicketReplyActivity;

import java.util.List;

public class TroubleTicketAdapter extends RecyclerView.Adapter<TroubleTicketAdapter.ViewHolder> {
    private static final int FADE_DURATION = 1000;
    Context context;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private List<Ticket> troubleTickets;

    public TroubleTicketAdapter(Context context, List<Ticket> troubleTickets) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.troubleTickets = troubleTickets;
    }

    @Override
    public TroubleTicketAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_trouble_ticket, parent, false);
        return new TroubleTicketAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TroubleTicketAdapter.ViewHolder holder, int position) {
        holder.tvTitle.setText(troubleTickets.get(position).getTitle());
        holder.description.setText(troubleTickets.get(position).getDescription());
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_back));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_back));
        }

        // The listener is attached to rootLayout rather than itemView, so it handles taps that
        // land inside that layout.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ticket is looked up through getAdapterPosition at click time, not through
                // the bound position, so a row that has moved since binding opens the ticket now
                // at its place.
                Intent intent = new Intent(holder.rootLayout.getContext(), TroubleTicketReplyActivity.class);
                intent.putExtra("FEEDBACK_DESCRIPTION", troubleTickets.get(holder.getAdapterPosition()).getDescription());
                intent.putExtra("FEEDBACK_SUBMIT_DATE", troubleTickets.get(holder.getAdapterPosition()).getCreated_at());
                // The response extras are added only when the response is non-null, so for an
                // unanswered ticket the reply screen finds these keys absent.
                if ((troubleTickets.get(holder.getAdapterPosition()).getResponse()) != null) {
                    intent.putExtra("RESPONSE_DESCRIPTION", troubleTickets.get(holder.getAdapterPosition()).getResponse());
                    intent.putExtra("RESPONSE_DATE", troubleTickets.get(holder.getAdapterPosition()).getUpdated_at());

                }
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the view's Context
                // is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                holder.rootLayout.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return troubleTickets.size();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * mClickListener is read only by ViewHolder.onClick on taps on itemView; while it is null,
     * those taps do nothing.
     */
    void setClickListener(TroubleTicketAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Holds the title, description and root layout of one item_trouble_ticket row, and passes taps
     * on itemView to mClickListener with the current adapter position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle, description,status;
        RelativeLayout rootLayout;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            rootLayout = itemView.findViewById(R.id.rootLayout);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

}
