/*
 * Follows each push path to the screen it reaches: a tapped notification, a new messaging token, a
 * shared web link, an inbox click broadcast, and the read status the server keeps after a tap.
 * start, push, tap and login come from PushTestBase. push returns the built Notification; tap
 * gives an AppDriver that waits for the target activity. Server state is checked through
 * APIInterface, using the token and id of the customer that login returns.
 */
package buzz.binge.mobile.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.model.customer.CustomerInformationModel;
import buzz.binge.mobile.model.notification.NotificationInApp;
import buzz.binge.mobile.network.APIInterface;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.deeplink.LandingDeepActivity;
import buzz.binge.mobile.screenX.movie_details.ActivityVodContentDetail;
import buzz.binge.mobile.service.MyFirebaseMessagingService;
import buzz.binge.mobile.utils.Constant;

import com.google.firebase.messaging.FirebaseMessaging;
import com.netcore.android.smartechpush.SmartPush;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.ref.WeakReference;

/** Each job of push messages, links and the inbox, from its start to the screen reached. */
public class PushJobsTest extends PushTestBase {

    @Test
    public void pushMessageTapOpensVodDetail() {
        start();
        // The data is given as key then value. clickAction open_vod_detail_activity with contentId
        // 101 must reach the detail screen with 101 as CONTENT_ID.
        Notification n = push("title", "New film", "body", "Watch now", "clickAction", "open_vod_detail_activity",
                "contentId", "101", "maturityLevel", "13", "fcmId", "fcm-1");
        assertEquals("New film", n.extras.getString(Notification.EXTRA_TITLE));
        ActivityVodContentDetail detail = tap(n).waitFor(ActivityVodContentDetail.class, 30000);
        assertEquals("101", detail.getIntent().getStringExtra(Constant.CONTENT_ID));
    }

    @Test
    public void newTokenGoesToSmartPushAndGuestTopicsThenHomeUploadsIt() throws Exception {
        start();
        // A new token must reach SmartPush and subscribe both guest topics.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        assertEquals("token-1", SmartPush.getInstance(new WeakReference<>(app)).getDevicePushToken());
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("ContentTopicFinal"));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("SubscriptionTopicFinal"));

        CustomerInformationModel info = login("push-token-user");
        // After logging in and restarting, the app must upload the current Firebase token, read
        // back from the server's customer record.
        start().idle(3000);
        String fcm = FirebaseMessaging.getInstance().getToken().getResult();
        CustomerInformationModel now = APIInterface.Companion.create(app)
                .customerInfoFromMsisdn("Bearer " + info.getToken(), "" + info.getCustomer().getId()).execute().body();
        assertEquals(fcm, now.getCustomer().getFirebaseToken());
    }

    @Test
    public void shareLinkOpensVodDetail() {
        start();
        // Only a browsable view intent for the share link is resolved. It must reach
        // LandingDeepActivity, then is pinned to that class and started, so the deep link route
        // opens 103.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://ss.streaming.example/?productid=103&type=vod&maturitylevel=13"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo r = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(LandingDeepActivity.class.getName(), r.activityInfo.name);
        view.setClassName(app, r.activityInfo.name);
        ActivityVodContentDetail detail = new AppDriver().start(view).waitFor(ActivityVodContentDetail.class, 30000);
        assertEquals("103", detail.getIntent().getStringExtra(Constant.CONTENT_ID));
    }

    @Test
    public void inboxClickOpensVodDetail() {
        AppDriver d = start();
        // An inbox click comes as a broadcast to this package, carrying the link in smtDeeplink.
        // The running app must open the detail screen for 105.
        app.sendBroadcast(new Intent("com.smartech.EVENT_PN_INBOX_CLICK").setPackage(app.getPackageName())
                .putExtra("smtDeeplink", "https://ss.streaming.example/?productid=105&type=vod"));
        ActivityVodContentDetail detail = d.waitFor(ActivityVodContentDetail.class, 30000);
        assertEquals("105", detail.getIntent().getStringExtra(Constant.CONTENT_ID));
    }

    @Test
    public void notificationTapReportsClickToServer() throws Exception {
        start();
        CustomerInformationModel info = login("push-click-user");
        String token = "Bearer " + info.getToken(), id = "" + info.getCustomer().getId();
        APIInterface api = APIInterface.Companion.create(app);
        // Takes the fcmId of the user's first stored notification, so the pushed message matches
        // one the server knows.
        String fcmId = api.getCustomerNotification(token, id).execute().body().getNotifications().get(0)
                .getFcmDataNotificationObj().getFcmId();
        tap(push("title", "t", "body", "b", "clickAction", "home", "fcmId", fcmId)).waitFor(DashBoard.class, 30000);
        // The server list is polled up to 100 times, 100 ms apart, about 10 s in all, since the
        // read status may be saved after the dashboard opens.
        for (int i = 0; i < 100; i++) {
            NotificationInApp list = api.getCustomerNotification(token, id).execute().body();
            if (list.getNotifications().get(0).getReadStatus() == 1) return;
            Thread.sleep(100);
        }
        throw new AssertionError("click status not saved");
    }
}
