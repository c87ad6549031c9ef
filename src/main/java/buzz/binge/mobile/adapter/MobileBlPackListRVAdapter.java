/*
 * RecyclerView adapter that inflates item_pack_list rows and fills each one with the title, an
 * optional data pack name, the price and the validity from an ActiveSubscription list. The list,
 * click listener and payment mode are fixed at construction. Binding and click handling both read
 * the list the caller passed in, so later changes to it show only after the adapter is notified.
 */
package buzz.binge.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;
import buzz.binge.mobile.customview.OnRecyclerViewItemClick;
import buzz.binge.mobile.model.ActiveSubscription;
import buzz.binge.mobile.utils.AppUtils;

import java.util.ArrayList;

/**
 * Pack list of one tab (binge or bundle) of the pack list screen. The price sign follows the
 * payment mode the user picked; a tap hands the row's pack to the listener.
 */
public class MobileBlPackListRVAdapter extends RecyclerView.Adapter<MobileBlPackListRVAdapter.ViewHolder> {

    /**
     * Stored by reference, not copied; position lookups in both binding and clicks read this same
     * list.
     */
    private final ArrayList<ActiveSubscription> packList;
    private final OnRecyclerViewItemClick onRecyclerViewItemClick;
    private final String paymentMode;

    public MobileBlPackListRVAdapter(ArrayList<ActiveSubscription> packList,
                                     OnRecyclerViewItemClick onRecyclerViewItemClick,
                                     String paymentMode) {
        this.packList = packList;
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
        this.paymentMode = paymentMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here, because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pack_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActiveSubscription pack = packList.get(position);
        Context context = holder.itemView.getContext();

        holder.packTitleTv.setText(pack.getTitle());
        // Bundle packs carry a data pack name; binge packs have none.
        if (pack.getData_pack_name() == null) {
            // The visibility is set in both branches because a recycled holder still carries the
            // state of the row it showed before.
            holder.packDataNameTv.setVisibility(View.GONE);
            // Rows without a data pack name show charge_amount, rows with one show display_amount,
            // each after the currency sign and a space.
            holder.packPriceTv.setText(AppUtils.Companion.getCountryCurrencySign(context, paymentMode) + " " + pack.getCharge_amount());
        } else {
            holder.packDataNameTv.setVisibility(View.VISIBLE);
            holder.packDataNameTv.setText(pack.getData_pack_name());
            holder.packPriceTv.setText(AppUtils.Companion.getCountryCurrencySign(context, paymentMode) + " " + pack.getDisplay_amount());
        }
        // Only values above 1 take R.string.days: 30 gives "30" plus days, while both 1 and 0 take
        // R.string.day.
        holder.packValidityTv.setText(pack.getNo_of_validity_days() + " "
                + context.getString(pack.getNo_of_validity_days() > 1 ? R.string.days : R.string.day));

        // The listener is replaced on every bind and reads the position at click time, because the
        // position bound earlier can be stale after items move.
        holder.itemView.setOnClickListener(view -> {
            int itemPosition = holder.getAdapterPosition();
            // NO_POSITION means the row is being removed or the data changed without a new layout
            // pass, so such a click is dropped.
            if (itemPosition != RecyclerView.NO_POSITION) {
                onRecyclerViewItemClick.onRVItemClick(itemPosition, packList.get(itemPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return packList.size();
    }

    /**
     * Finds the four text views once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView packTitleTv, packDataNameTv, packPriceTv, packValidityTv;

        ViewHolder(View itemView) {
            super(itemView);
            packTitleTv = itemView.findViewById(R.id.packTitleTv);
            packDataNameTv = itemView.findViewById(R.id.packDataNameTv);
            packPriceTv = itemView.findViewById(R.id.packPriceTv);
            packValidityTv = itemView.findViewById(R.id.packValidityTv);
        }
    }
}
