/*
 * Abstract RecyclerView adapter that lists subscription packages and keeps one of them selected.
 * The shared field pos holds the selected index. The bound row whose position equals pos gets a
 * highlight colour and a checked radio button, and every other row gets a black background and an
 * unchecked one. Tapping a row or pressing its radio button stores that row's position in pos,
 * rebinds all rows through notifyDataSetChanged, then calls the subclass hook
 * changeCustomPackageColor.
 */
package buzz.binge.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;
import buzz.binge.mobile.model.subscription.Package;

import java.util.List;

public abstract class DataPackageAdapterx extends RecyclerView.Adapter<DataPackageAdapterx.ViewHolder> {
    private static final int FADE_DURATION = 1000;
    Context context;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    List<Package> dataPackageModel;
    private CompoundButton lastCheckedRB = null ;
    /**
     * Starts at 0, so the first package shows as selected before any tap; the field is public so
     * callers can read the current choice.
     */
    public int pos = 0;

    public DataPackageAdapterx(Context context, List<Package> dataPackageModel) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.dataPackageModel = dataPackageModel;
    }

    @Override
    public DataPackageAdapterx.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_subscription, parent, false);
        return new DataPackageAdapterx.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataPackageAdapterx.ViewHolder holder, int position) {
        holder.tvTitle.setText(dataPackageModel.get(position).getTitle());
        holder.amount.setText(String.valueOf(dataPackageModel.get(position).getCharge_amount()));
        holder.autoRenew.setText("Validity : "+String.valueOf(dataPackageModel.get(position).getNo_of_validity_days())+" days");

	      // Both branches set the background and the check state, because a recycled holder
	      // otherwise keeps whatever its previous bind left.
	      if(position==pos)
             {
                holder.itemView.setBackgroundColor(Color.parseColor("#d10000"));
                holder.radioButton.setChecked(true);
            }

             else {
		  holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.black));
               holder.radioButton.setChecked(false);
            }

       holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // isPressed separates a real touch from the setChecked calls made while binding,
                // so a rebind does not loop back into notifyDataSetChanged.
                if(p0.isPressed()){
               pos=position;
                notifyDataSetChanged();
                changeCustomPackageColor();

                }
            }
        });

        // A tap on the row selects its package the same way a radio press does.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                        pos=position;
                        notifyDataSetChanged();
                        changeCustomPackageColor();

                   }


        });

    }

    @Override
    public int getItemCount() {
        return dataPackageModel.size();
    }

    public void removeAllColor() {
        // With pos at 99, only a row at position 99, if the list has one, stays highlighted after
        // the rebind; shorter lists show nothing selected.
        pos = 99;
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Holds the title, price, validity and radio views of one item_subscription row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle,tvTk,amount,autoRenew;

        RadioButton radioButton;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvtitle);
            amount = itemView.findViewById(R.id.tvprice);
            autoRenew = itemView.findViewById(R.id.day_autorenew);
            radioButton = itemView.findViewById(R.id.radioButton);
            tvTk = itemView.findViewById(R.id.tk);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Called after each selection change, once pos is updated and the rebind requested, so a
     * subclass can react to the new choice.
     */
    public abstract void changeCustomPackageColor();

}
