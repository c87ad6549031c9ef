/*
 * Receives push messages and tokens for the app. SmartPush sees each message first, and only
 * messages it does not claim become local notifications. For those, onMessageReceived picks a
 * random notification id and sets the manager, then vibrates. It next builds a PendingIntent into
 * LandingDeepActivity from the data map, then builds and posts the notification. That order
 * matters because fireNotification reads the pendingIntent and notificationManager fields the
 * earlier steps fill. When an image path is present, posting is deferred to a Glide callback that
 * uses a copy of the builder and id. A new token is registered with SmartPush, and logged-out
 * users are subscribed to two FCM topics.
 */
package buzz.binge.mobile.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import buzz.binge.mobile.R;
import buzz.binge.mobile.network.BaseUrlCollection;
import buzz.binge.mobile.screenX.deeplink.LandingDeepActivity;
import buzz.binge.mobile.utils.AppUtils;
import buzz.binge.mobile.utils.Utility;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.netcore.android.smartechpush.SmartPush;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final int REQUEST_CODE = 1;
    /**
     * Used as both the extra key and its value, so the receiver only needs to check that the extra
     * is present.
     */
    public static final String FCM_PAYLOAD = "FCM";
    public static final String CLICK_ACTION = "clickAction";
    public static final String FCM_ID = "fcmId";
    public static final String MATURITY_LEVEL = "maturityLevel";

    public static final String CONTENT_ID = "contentId";
    public static final String CONTENT_TYPE = "contentType";
    public static final String VOD_ACTIVITY_ACTION = "open_vod_detail_activity";
    public static final String SUBSCRIPTION_ACTIVITY_ACTION = "open_subscription_activity";
    public static final String DASHBOARD_ACTIVITY_ACTION = "home";
    public static final String TV_CHANNEL_ACTIVITY_ACTION = "open_tv_channel_activity";

    private static final String TAG = "MyFirebaseMessagingServ";

    /**
     * Static and replaced with a random value for each message, so a new notification does not
     * replace the previous one. The image path keeps its message's id and builder until the bitmap
     * arrives.
     */
    private static int NOTIFICATION_ID = 6578;

    /**
     * Per-message state shared by createPendingIntent and fireNotification; each message
     * overwrites all three before they are read.
     */
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        // The channel must exist before fireNotification posts on CHANNEL_ID on API 26 and later.
        createNotificationChannel();
    }

    private final String CHANNEL_ID = "binge_channel_id";
    private final String CHANNEL_NAME = "Binge";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "onNewToken: "+token);
        // Each registration step has its own try, so a SmartPush failure does not stop the topic
        // subscriptions.
        try {
            SmartPush.getInstance(new WeakReference(this)).setDevicePushToken(token);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Topics are joined only when no customer is logged in; the completion listeners are
            // empty, so failures are not reported.
            if (!AppUtils.Companion.isCustomerUserLoggedIn(this)) {
                FirebaseMessaging.getInstance().subscribeToTopic("ContentTopicFinal").addOnCompleteListener((Task<Void> task) -> {

                });
                FirebaseMessaging.getInstance().subscribeToTopic("SubscriptionTopicFinal").addOnCompleteListener((Task<Void> task) -> {

                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            // The data map is passed as its toString form; a true result means SmartPush handled
            // the message and nothing more is done here.
            boolean isSmartPushMessage = SmartPush.getInstance(new WeakReference(getApplicationContext()))
                    .handlePushNotification(remoteMessage.getData().toString());

            if (!isSmartPushMessage) {
                // An id from 0 to 99,999,999, so two messages rarely share an id and both stay
                // visible.
                NOTIFICATION_ID = new Random().nextInt(100000000);

                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                try {
                    Log.d(TAG, "MESSAGING Data " + remoteMessage.getData());
                    Log.d(TAG, "MESSAGING Notification " + remoteMessage.getNotification());
                    if (remoteMessage.getData() != null) {
                        vibration();
                        // Must run before fireNotification, which attaches the pendingIntent field
                        // to the builder.
                        createPendingIntent(remoteMessage.getData());
                        fireNotification(remoteMessage.getData());
                    }
                } catch (Exception e) {
                    Log.d(TAG, "onMessageReceived: " + e.getMessage());
                    AppUtils.Companion.sendErrorLogToFirebase("FCM_ERROR_MSG", e.getMessage());
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Vibrates once for 500 ms; API 26 and later need a VibrationEffect, and older versions use
     * the deprecated long overload.
     */
    public void vibration() throws Exception {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(500);
        }
    }

    /**
     * Plays the default notification sound once; any failure, such as a null Ringtone, is only
     * printed.
     */
    public void Ringing() {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clickAction is always copied, even when absent, giving a null extra; contentId,
     * maturityLevel and fcmId are copied only if present.
     */
    public void createPendingIntent(@NonNull Map<String, String> data) throws Exception {
        Intent notifyIntent = new Intent(this, LandingDeepActivity.class);
        notifyIntent.putExtra(FCM_PAYLOAD, FCM_PAYLOAD);
        notifyIntent.putExtra(CLICK_ACTION, data.get(CLICK_ACTION));

        if (data.containsKey(CONTENT_ID)) {
            notifyIntent.putExtra(CONTENT_ID, data.get(CONTENT_ID));
        }

        if (data.containsKey(MATURITY_LEVEL)) {
            notifyIntent.putExtra(MATURITY_LEVEL, data.get(MATURITY_LEVEL));
        }

        if (data.containsKey(FCM_ID)) {
            notifyIntent.putExtra(FCM_ID, data.get(FCM_ID));
        }
        //Need to add below one for opening the app if not in recent apps
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The request code comes from the current time in milliseconds cast to int, so messages
        // posted at different moments get separate PendingIntents instead of overwriting one
        // another's extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notifyIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notifyIntent, PendingIntent.FLAG_ONE_SHOT);
        }
    }

    /**
     * The platform allows this to run on every service start; an existing channel with the same id
     * is not replaced.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
    }

    //Method for notification
    private void fireNotification(@NonNull Map<String, String> data) throws Exception {

        // title and body come straight from the data map, and missing keys leave them null; the
        // body also feeds the expanded BigTextStyle.
        notificationBuilder = new NotificationCompat.Builder(getApplication(), CHANNEL_ID)
                .setContentText(data.get("body"))
                .setContentTitle(data.get("title"))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(data.get("body")))
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_notification_v3)
                .setColor(ContextCompat.getColor(this, R.color.notification_color))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // parseInt throws on a non-numeric badge such as "three"; onMessageReceived catches it and
        // nothing is posted.
        if (data.containsKey("badge")) {
            Log.d(TAG, "fireNotification: $" + data.get("badge"));
            notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
            notificationBuilder.setNumber(Integer.parseInt(data.get("badge")));
        }


        // imageUrl is a path appended to NOTIFICATION_IMAGE_URL. With an image, the notification
        // is posted once the load ends, and without the picture if the load fails.
        if (data.containsKey("imageUrl") && !Utility.isNullOrEmpty(data.get("imageUrl"))) {

            // The path is concatenated with no separator added, so a path of "posters/a.jpg" must
            // fit how the base URL ends.
            showNotificationWithImage(BaseUrlCollection.Companion.getNOTIFICATION_IMAGE_URL() + data.get("imageUrl"));

        } else {
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }

    }

    /**
     * Glide delivers the bitmap later on the main thread, after onMessageReceived has returned.
     */
    private void showNotificationWithImage(String imageUrl) {
        final NotificationCompat.Builder builder = notificationBuilder;
        final int notificationId = NOTIFICATION_ID;
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Notification With Image
                        try {
                            // BigPictureStyle replaces the BigTextStyle set earlier, and
                            // bigLargeIcon(null) hides the large icon while expanded.
                            builder
                                    .setLargeIcon(resource)
                                    .setStyle(new
                                            NotificationCompat.BigPictureStyle()
                                            .bigPicture(resource).bigLargeIcon(null));

                            notificationManager.notify(notificationId, builder.build());
                        } catch (Exception e) {
                            e.printStackTrace();
                                Log.d(TAG, "onPostExecute: " + e.getMessage());
                        }
                    }

                    // Left empty; no view holds the bitmap, so there is nothing to detach.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        try {
                            // On a failed load the notification is still posted, keeping its
                            // text-only BigTextStyle.
                            notificationManager.notify(notificationId, builder.build());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }
}
