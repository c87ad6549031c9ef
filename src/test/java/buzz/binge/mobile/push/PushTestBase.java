package buzz.binge.mobile.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import buzz.binge.mobile.AppDriver;
import buzz.binge.mobile.AppTest;
import buzz.binge.mobile.model.customer.CustomerInformationModel;
import buzz.binge.mobile.network.APIInterface;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.service.MyFirebaseMessagingService;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.Utility;

import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;

import java.util.List;

/** Starts the app, signs in, and delivers push messages as the system would. */
abstract class PushTestBase extends AppTest {

    /** The launcher, through to the dashboard, as a guest (anonymous token). */
    AppDriver start() {
        AppDriver d = new AppDriver().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        d.waitFor(DashBoard.class, 60000);
        return d;
    }

    /** Signs in through the server's social sign-in and stores the session as performLoginTask does. */
    CustomerInformationModel login(String uid) throws Exception {
        CustomerInformationModel info = APIInterface.Companion.create(app)
                .verifySocialLoginToken("access", "{}", uid).execute().body();
        Utility.editInPreference(app, Constant.Companion.getID(), String.valueOf(info.getCustomer().getId()));
        Utility.editInPreference(app, Constant.Companion.getTOKEN(), "Bearer " + info.getToken());
        Utility.editInPreference(app, Constant.Companion.getPrime_KEY(), Constant.Companion.getFree());
        return info;
    }

    /** Hands a data message to the push service and returns the notification it posts. */
    Notification push(String... keyValues) {
        Bundle b = new Bundle();
        b.putString("from", "/topics/ContentTopicFinal");
        for (int i = 0; i < keyValues.length; i += 2) b.putString(keyValues[i], keyValues[i + 1]);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(b));
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals("binge_channel_id", n.getChannelId());
        return n;
    }

    /** Taps the notification: the Intent its PendingIntent starts, run by a driver. */
    AppDriver tap(Notification n) {
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        return new AppDriver().start(intent);
    }

    /** A push for a click action and content id, tapped. */
    AppDriver open(String clickAction, String contentId) {
        return contentId == null ? tap(push("title", "t", "body", "b", "clickAction", clickAction))
                : tap(push("title", "t", "body", "b", "clickAction", clickAction, "contentId", contentId));
    }
}
