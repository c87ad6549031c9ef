/*
 * Checks where a tapped push notification or an opened link lands. Each case builds a push through
 * PushTestBase.open, or a VIEW intent aimed at LandingDeepActivity through link, and waits until
 * the expected activity is current. A signed-in user reaches the player, the subscription screen
 * or the dashboard, depending on click action and content id. Missing, empty or non-numeric ids,
 * and links without a product, fall back to the dashboard. With the parental-lock preference set,
 * an adult-rated shared link first shows a warning dialog, and its OK leads to
 * ParentalLockActivity.
 */
package buzz.binge.mobile.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.R;
import buzz.binge.mobile.screen.subscription.SubscriptionActivity;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_details.ActivityTvPlayerClearKeyDrm;
import buzz.binge.mobile.screenX.deeplink.LandingDeepActivity;
import buzz.binge.mobile.screenX.parental_lock.ParentalLockActivity;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The routing rules: click action -> screen, parental lock, missing content, unknown channel. */
public class PushRoutingTest extends PushTestBase {

    /**
     * Starts LandingDeepActivity directly with an ACTION_VIEW intent for the URL; setClass pins
     * the target, so no intent resolution is involved.
     */
    private AppDriver link(String url) {
        return new AppDriver().start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app, LandingDeepActivity.class));
    }

    /** Shows the latest dialog's message and presses its OK button. */
    private String pressOk(AppDriver d) {
        // Waits until the latest dialog exists and is showing, in up to 300 idles of 100 ms (about
        // 30 s); a dialog posted later than this call would be missed by a single check.
        for (int i = 0; i < 300 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) d.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message is read before the click, because pressing OK may dismiss the dialog.
        String message = ((TextView) dialog.findViewById(R.id.messageText)).getText().toString();
        dialog.findViewById(R.id.btnOK).performClick();
        return message;
    }

    @Test
    public void clickActionsOpenTheirScreensForSignedInUser() throws Exception {
        // start() reaches the dashboard as a guest; login then stores a session so the following
        // pushes are handled for a signed-in user.
        start();
        login("push-routing-user");
        // Channel 501 opens the DRM player while 502 lands on the subscription screen, so the same
        // click action can end in different screens depending on the content id.
        open("open_tv_channel_activity", "501").waitFor(ActivityTvPlayerClearKeyDrm.class, 30000);
        open("open_tv_channel_activity", "502").waitFor(SubscriptionActivity.class, 30000);
        open("open_subscription_activity", null).waitFor(SubscriptionActivity.class, 30000);
        open("home", null).waitFor(DashBoard.class, 30000);
        // A push with no click action but with a content id still ends on the dashboard.
        open(null, "101").waitFor(DashBoard.class, 30000);
    }

    @Test
    public void missingBlankOrNonNumericContentIdOpensDashBoard() {
        // No login here, so these cases run as a guest.
        start();
        open("open_vod_detail_activity", null).waitFor(DashBoard.class, 30000);
        open("open_tv_channel_activity", "").waitFor(DashBoard.class, 30000);
        // An id with letters ends on the dashboard just like a missing or empty id.
        open("open_tv_channel_activity", "news-501").waitFor(DashBoard.class, 30000);
        // Links whose query has no product id, with or without a type, also fall back to the
        // dashboard.
        link("https://ss.streaming.example/?type=vod").waitFor(DashBoard.class, 30000);
        link("https://ss.streaming.example/").waitFor(DashBoard.class, 30000);
    }

    @Test
    public void adultContentWithParentalLockOnShowsWarningThenLockScreen() {
        start();
        // The stored lock status is set before the link arrives, so the landing screen already
        // sees it when it checks the content's maturity level.
        Utility.editIntegerInPreference(app, Constant.Companion.getPARENTAL_LOCK_STATUS(), 2);
        // The content link is URI-encoded inside the share link's link parameter; the inner link
        // carries the product id, the type and maturity level 18.
        AppDriver d = link("https://share.streamhub.example/?link="
                + Uri.encode("https://ss.streaming.example/?productid=102&type=vod&maturitylevel=18"));
        // pressOk checks the warning text and dismisses it; the lock screen opens only after that
        // OK.
        assertEquals(app.getString(R.string.parental_lock_msg), pressOk(d));
        d.waitFor(ParentalLockActivity.class, 30000);
    }

}
