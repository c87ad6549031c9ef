/*
 * Menu list for the More screen: seven fixed rows whose Information row expands in place into
 * three sub-rows. Titles and icons sit in two parallel lists kept at equal length, and isclick
 * records whether the sub-rows are present. onBindViewHolder draws each row from those lists and
 * the unread count. Every click goes to changeDataSet, which starts the matching screen or toggles
 * the sub-rows. Because rows are identified only by position, most targets are counted from the
 * list's end so they stay right in both layouts. Subclasses supply showLogoutOption.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.more;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;
import buzz.binge.mobile.model.customer.CustomerInformationModel;
import buzz.binge.mobile.screen.complain.MyTroubleTicketsActivity;
import buzz.binge.mobile.screen.subscription.SubscriptionActivity;
import buzz.binge.mobile.screen.useshistory.AcitivtyUsesHistory;
import buzz.binge.mobile.screenX.baseclass.BaseActivity;
import buzz.binge.mobile.screenX.notification.NotificationInAppActivity;
import buzz.binge.mobile.screenX.parental_lock.ParentalLockActivity;
import buzz.binge.mobile.screenX.privacy.LicenceActivity;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.Utility;

import java.util.ArrayList;

public abstract class MoreOptionAdapter extends RecyclerView.Adapter<MoreOptionAdapter.ViewHolder> {

    /**
     * Parallel to menu_icon: index i of both lists describes row i, and changeDataSet inserts and
     * removes at the same indices in both.
     */
    ArrayList<String> menu_item;
    ArrayList<Integer> menu_icon;
    int unreadNotificationNumber;
    /**
     * True while T&C, FAQ and Privacy Notice are inserted at positions 3 to 5, which grows the
     * list from 7 to 10 rows.
     */
    boolean isclick = false;
    Context context;
    private LayoutInflater mInflater;
    private static final String TAG = "MoreAdapter";
    /**
     * Source of the unread notification count; while it is null no badge is shown.
     */
    private CustomerInformationModel customerInformationModel;

    public MoreOptionAdapter(Context context) {

        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        initMenuItem();
    }


    /**
     * Order matters: changeDataSet finds Logout, Parental Control, Notification and My Feedback by
     * their distance from the list's end, so adding rows after them would break those offsets.
     */
    void initMenuItem() {
        menu_item = new ArrayList<>();
        menu_item.add(" Subscription ");
        menu_item.add(" Usage History");
        menu_item.add(" Information ");
        menu_item.add(" My Feedback ");
        menu_item.add(" Notification");
        menu_item.add(" Parental Control ");
        menu_item.add(" Logout ");

        menu_icon = new ArrayList<>();
        menu_icon.add(R.drawable.icon_subscription);
        menu_icon.add(R.drawable.icon_data_usage);
        menu_icon.add(R.drawable.ic_information_icon);
        menu_icon.add(R.drawable.icon_feedback);
        menu_icon.add(R.drawable.icon_notification);
        menu_icon.add(R.drawable.pl_icon);

        menu_icon.add(R.drawable.icon_logout);



    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.x_item_more_fragment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Only the Information row keeps its dropdown's space with INVISIBLE; every other row
        // removes it with GONE.
        if (position == 2) {
            holder.dropdown.setVisibility(View.INVISIBLE);
        } else {
            holder.dropdown.setVisibility(View.GONE);
        }

        // While expanded, positions 3 to 5 are the sub-rows: they show their text in the gray
        // subtitle, with the title cleared and icon resource 0. Every other row resets the
        // subtitle, because holders are recycled between both kinds.
        if (!isclick || (position <= 2 || position > 5)) {
            holder.subTitle.setText("");
            holder.tvTitle.setText(menu_item.get(position));
            holder.tvTitle.setTextColor(Color.WHITE);
            holder.icon.setImageResource(menu_icon.get(position));
        } else{
             holder.subTitle.setText(menu_item.get(position));
             holder.tvTitle.setTextColor(Color.GRAY);
             holder.tvTitle.setText("");
             holder.icon.setImageResource(0);             
        }

        // The Notification row is at 4 when collapsed and at 7 when expanded (4 plus three
        // inserted rows), so the badge shows only there and only for a count above zero. Every
        // other row hides it so a recycled holder keeps no stale badge.
        if (!isclick && position == 4){
            if (customerInformationModel != null && customerInformationModel.getUnread_notification()>0) {
                holder.numberOfNotificationTV.setText(String.valueOf(customerInformationModel.getUnread_notification()));
                holder.numberOfNotificationTV.setVisibility(View.VISIBLE);
            } else {
                holder.numberOfNotificationTV.setVisibility(View.GONE);
            }
        }else if (isclick && position == 7){
            if (customerInformationModel != null && customerInformationModel.getUnread_notification()>0) {
                holder.numberOfNotificationTV.setText(String.valueOf(customerInformationModel.getUnread_notification()));
                holder.numberOfNotificationTV.setVisibility(View.VISIBLE);
            } else {
                holder.numberOfNotificationTV.setVisibility(View.GONE);
            }
        }else
            {
            holder.numberOfNotificationTV.setVisibility(View.GONE);
        }

        // Subtitle, whole row and dropdown all call the same handler with the bound position;
        // notifyDataSetChanged rebinds every row, so captured positions are refreshed after an
        // expand or collapse.
        holder.subTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDataSet(position);

            }
        });

        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeDataSet(position);
            }
        });

        holder.dropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeDataSet(position);
            }
        });


    }

    public void setCustomerInformationModel(CustomerInformationModel customerInformationModel) {
        this.customerInformationModel = customerInformationModel;
        // Dereferences the model, so a null argument throws here.
        Log.d(TAG, "setCustomerInformationModel: "+ this.customerInformationModel.getUnread_notification());
        // Notifies both positions the Notification row can occupy, 4 collapsed and 7 expanded,
        // instead of checking isclick.
        notifyItemChanged(4);
        notifyItemChanged(7);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle, subTitle,numberOfNotificationTV;
        ImageView icon, dropdown;
        RelativeLayout rlParent;

        ViewHolder(View itemView) {
            super(itemView);
            rlParent = itemView.findViewById(R.id.rlParent);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            tvTitle = (TextView) itemView.findViewById(R.id.textview);
            subTitle = (TextView) itemView.findViewById(R.id.textview_sub);
            dropdown = (ImageView) itemView.findViewById(R.id.dropdown);
            numberOfNotificationTV = itemView.findViewById(R.id.countNumber);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * The checks are independent ifs, not else-if, yet they don't collide. Collapsed (7 rows):
     * Logout 6, Parental 5, Notification 4, Feedback 3. Expanded (10 rows): Logout 9, Parental 8,
     * Notification 7, Feedback 6. T&C, FAQ and Privacy at 3 to 5 also require isclick.
     */
    void changeDataSet(int position) {

        // Subscription and Usage History sit above the expandable row, so their positions are the
        // same in both layouts.
        if (position == 0) {
            context.startActivity(new Intent(context, SubscriptionActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        if (position == 1) {
            context.startActivity(new Intent(context, AcitivtyUsesHistory.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }

        //logout
        if (position == menu_item.size() - 1) {

            showLogoutOption();

        }


        //parental control
        if (position == menu_item.size() - 2) {
            // An empty stored MSISDN blocks Parental Control and shows a snackbar instead. That
            // path casts context to BaseActivity, so the adapter must then have been built with
            // such an activity.
            String msisdn = Utility.getMSISDNFromPrefer(context);
            if (msisdn.isEmpty()){

                ((BaseActivity)context).showInValidPhoneNumberSnackBar();
            }else{
            context.startActivity(new Intent(context, ParentalLockActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        }

//info
        if (position == 2 && !isclick) {
            isclick = true;

            // Inserting at fixed indices 3, 4 and 5 puts the sub-rows directly under Information
            // and shifts Feedback, Notification, Parental Control and Logout down by three.
            menu_item.add(3,"T&C  ");
            menu_item.add(4,"FAQ  ");

            menu_item.add(5,"Privacy Notice");

            // Icons are inserted at the same indices so menu_icon stays aligned with menu_item;
            // onBindViewHolder shows icon 0 for these rows.
            menu_icon.add(3,34);
            menu_icon.add(4,24);
            menu_icon.add(5,34);
            
            notifyDataSetChanged();
        } else if (position == 2 && isclick) {
            isclick = false;

            // Removing index 3 three times drops all three sub-rows, since each removal shifts the
            // next one into index 3: T&C, then FAQ, then Privacy Notice.
            menu_item.remove(3);
            menu_item.remove(3);
            menu_item.remove(3);
            menu_icon.remove(3);
            menu_icon.remove(3);
            menu_icon.remove(3);
            notifyDataSetChanged();
        }


        //t&c
        if (position == 3 && isclick) {
            context.startActivity(new Intent(context, LicenceActivity.class)
                    .putExtra("title", "Terms & Conditions")
                    .putExtra(Constant.Companion.getURL(), Constant.Companion.getT_C_url()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

        }

        //FAQ
        if (position == 4 && isclick) {
            context.startActivity(new Intent(context, LicenceActivity.class)
                    .putExtra("title", "FAQ")
                    .putExtra(Constant.Companion.getURL(), Constant.Companion.getFaqURL()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

        }


     //privacy
        if (position == 5 && isclick) {
            context.startActivity(new Intent(context, LicenceActivity.class)
                    .putExtra("title", "Privacy Notice")
                    .putExtra(Constant.Companion.getURL(), Constant.Companion.getPrivacy()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }


      //notification
      if (position == menu_item.size() - 3){
          // This check runs after a possible expand or collapse above, so size() may just have
          // changed. A click at 2 still never matches, since size minus 3 is then 4 or 7.
          Intent intent = new Intent(context,NotificationInAppActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          context.startActivity(intent);
      }

      //complain

      if (position == menu_item.size() - 4 ){
          context.startActivity(new Intent(context, MyTroubleTicketsActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
      }


    }



    @Override
    public int getItemCount() {
        return menu_item.size();
    }


    public abstract void showLogoutOption();


}
