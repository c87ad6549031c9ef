/*
 * Sends the user to the TV player or to SubscriptionActivity, based on the content's
 * free_or_premium value and on whether Utility reports the user as prime. Each canOpenTv overload
 * chooses an Intent and starts it. When testing is true, it also adds the REDIRECTED_ACTIVITY
 * extra and finishes the caller, which then must be an AppCompatActivity or the cast throws. The
 * openTvActivity overloads all build the same player Intent, with the model serialized by Gson
 * under the "product" extra.
 */
package buzz.binge.mobile.utils;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import buzz.binge.mobile.model.banner_product.Product;
import buzz.binge.mobile.model.livetv.TvChannel;
import buzz.binge.mobile.model.wishlist.Wish;
import buzz.binge.mobile.screen.subscription.SubscriptionActivity;
import buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_details.ActivityTvPlayerClearKeyDrm;

import com.google.gson.Gson;

public class TVUtility {


    /**
     * Prime users always get the player. For others, a value of 2 leads to subscription and any
     * other value, such as 1, to the player. No login prompt is checked here.
     */
    public static void canOpenTv(Context context, Product product, boolean testing) {
        Intent intent = null;
        if (Utility.getPaidOrUnpaidUser(context).equals(Constant.Companion.getPrime())) {
            intent = openTvActivity(context, product);
        } else {
            if (product.getFree_or_premium() == 2) {
                intent = new Intent(context, SubscriptionActivity.class);
            } else {
                intent = openTvActivity(context, product);
            }
        }
        if (testing) {
            intent.putExtra(Constant.Companion.getREDIRECTED_ACTIVITY(), Constant.Companion.getREDIRECTED_ACTIVITY());
            context.startActivity(intent);
            ((AppCompatActivity) context).finish();
        } else {
            context.startActivity(intent);
        }
    }

    public static void canOpenTv(Context context, buzz.binge.mobile.model.movielist_category.Product product, boolean testing) {
        Intent intent = null;
        // Only a value of 1 opens the player without checks. Any other value, for example 0, first
        // allows a login prompt to end the call. A logged-in non-prime user is then sent to
        // subscription and a prime user to the player.
        if (product.getFree_or_premium() == 1) {
            intent = openTvActivity(context, product);
        } else {
            if (Utility.ispromptUserLoginDialog(context, false))
                return;
            if (Utility.getPaidOrUnpaidUser(context).equals(Constant.Companion.getPrime())) {
                intent = openTvActivity(context, product);
            } else {
                intent = new Intent(context, SubscriptionActivity.class);
            }
        }
        if (testing) {
            intent.putExtra(Constant.Companion.getREDIRECTED_ACTIVITY(), Constant.Companion.getREDIRECTED_ACTIVITY());
            context.startActivity(intent);
            ((AppCompatActivity) context).finish();
        } else {
            context.startActivity(intent);
        }
    }

    public static void canOpenTv(Context context, TvChannel tvChannel, boolean testing) {

        if (Utility.getPaidOrUnpaidUser(context).equals(Constant.Companion.getPrime())) {
            openTvActivity(context, tvChannel);
        }
        // Returns without launching when ispromptUserLoginDialog reports true. Otherwise a value
        // of 2 leads to subscription unless the user is prime.
        if (Utility.ispromptUserLoginDialog(context, false))
            return;
        Intent intent = null;
        // For example, value 2 for a non-prime user gives SubscriptionActivity; value 2 for a
        // prime user, or value 1 for anyone, gives the player.
        if (tvChannel.getFree_or_premium() == 2 && !Utility.getPaidOrUnpaidUser(context).equals(Constant.Companion.getPrime())) {
            intent = new Intent(context, SubscriptionActivity.class);
        } else {
            intent = openTvActivity(context, tvChannel);
        }
        if (testing) {
            intent.putExtra(Constant.Companion.getREDIRECTED_ACTIVITY(), Constant.Companion.getREDIRECTED_ACTIVITY());
            context.startActivity(intent);
            ((AppCompatActivity) context).finish();
        } else {
            context.startActivity(intent);
        }

    }
    /**
     * Same rule as the banner Product overload: prime or not-2 opens the player, otherwise
     * subscription.
     */
    public static void canOpenTv(Context context, Wish product, boolean testing) {
        Intent intent = null;
        if (Utility.getPaidOrUnpaidUser(context).equals(Constant.Companion.getPrime())) {
            intent = openTvActivity(context, product);
        } else {
            if (product.getFree_or_premium() == 2) {
                intent = new Intent(context, SubscriptionActivity.class);
            } else {
                intent = openTvActivity(context, product);
            }
        }
        if (testing) {
            intent.putExtra(Constant.Companion.getREDIRECTED_ACTIVITY(), Constant.Companion.getREDIRECTED_ACTIVITY());
            context.startActivity(intent);
            ((AppCompatActivity) context).finish();
        } else {
            context.startActivity(intent);
        }
    }
    

    /**
     * All four overloads use the key "product", so the player receives JSON whose shape depends on
     * which model was passed.
     */
    public static Intent openTvActivity(Context context, Product product) {

        Intent watchNow = new Intent(context, ActivityTvPlayerClearKeyDrm.class);
        watchNow.putExtra("product", new Gson().toJson(product));
        return watchNow;
    }
    public static Intent openTvActivity(Context context, Wish product) {
        Intent intent = new Intent(context, ActivityTvPlayerClearKeyDrm.class);
        intent.putExtra("product", new Gson().toJson(product));
        return intent;
    }

    public static Intent openTvActivity(Context context, buzz.binge.mobile.model.movielist_category.Product product) {
        Intent intent = new Intent(context, ActivityTvPlayerClearKeyDrm.class);
        intent.putExtra("product", new Gson().toJson(product));
        return intent;
    }
    public static Intent openTvActivity(Context context, TvChannel channel) {
        Intent intent = new Intent(context, ActivityTvPlayerClearKeyDrm.class);
        intent.putExtra("product", new Gson().toJson(channel));
        return intent;
    }
}
