/*
 * Lists a customer's active subscriptions in a RecyclerView, one row each with a title, an expiry
 * date and an unsubscribe button. Tapping the button opens a confirmation dialog that cannot be
 * cancelled. Confirming passes the subscription id to the abstract changeCustomPackageColor, so
 * each concrete subclass decides what unsubscribing does. The list is kept by reference, not
 * copied, so later changes to it show after a notify call.
 */
package buzz.binge.mobile.screen.subscription;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;
import buzz.binge.mobile.model.ActiveSubscription;
import buzz.binge.mobile.utils.AppUtils;

import java.util.List;

public abstract class CurrentPackageAdapterx extends RecyclerView.Adapter<CurrentPackageAdapterx.ViewHolder> {

    private static final String TAG = "CurrentPackageAdapterx";

    /**
     * Row source: getItemCount and onBindViewHolder index it directly, so it must not be null.
     */
    List<ActiveSubscription> dataPackageModel;

    public int pos = 0;
    Context context;
    private LayoutInflater mInflater;


    // data is passed into the constructor
    public CurrentPackageAdapterx(Context context, List<ActiveSubscription> data) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.dataPackageModel = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_current_pack_subscription, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Expects each subscription to have non-null package info, since binding reads its title
        // twice.
        final ActiveSubscription rows = dataPackageModel.get(position);
        Log.d(TAG, "onBindViewHolder: " + rows.getPackageInfo().getTitle());
        holder.tvTitle.setText(rows.getPackageInfo().getTitle());
        // The validity text is the localized prefix, a space, then the expiry date formatted by
        // AppUtils.
        holder.validityTV.setText(context.getString(R.string.validtil_text) + " " + AppUtils.Companion.getDateOnThreeMonthCharFormat(rows.getExpiry_date()));

        holder.unsubscribe.setVisibility(View.VISIBLE);
        // The listener is replaced on each bind, so the captured id matches the row now shown, not
        // the row this holder showed before it was recycled.
        holder.unsubscribe.setOnClickListener(view -> {
            showUnsubscribeDialog(holder , rows.getId());
        });
    }

    private void showUnsubscribeDialog(ViewHolder holder , int id) {
        // Built from the row's own context, so the dialog attaches to the host screen's window.
        final Dialog dialog = new Dialog(holder.itemView.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_unsubscribe);
        // Back presses and outside taps cannot close it; the user must pick yes or no.
        dialog.setCancelable(false);
        Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
        Button btnNo = (Button) dialog.findViewById(R.id.btn_no);

        TextView tvDes = (TextView) dialog.findViewById(R.id.description);
        tvDes.setText(holder.itemView.getContext().getString(R.string.unsubscribe_alert_msg));
        btnYes.setText(holder.itemView.getContext().getString(R.string.confirm));

        // The dialog closes before the subclass action runs, so it is gone even if that action
        // throws.
        btnYes.setOnClickListener(view -> {
            dialog.dismiss();
              changeCustomPackageColor(id);
            holder.unsubscribe.setActivated(false);
        });
        btnNo.setOnClickListener(view -> {
            dialog.dismiss();
        });
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public abstract void changeCustomPackageColor(int id);

    public void removeAllColor() {
        pos = 99;
        notifyDataSetChanged();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dataPackageModel.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView validityTV;
        Button unsubscribe;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.textView3);
            validityTV = itemView.findViewById(R.id.validityTV);
            unsubscribe = itemView.findViewById(R.id.unsubscribe);
        }
    }
}
