/*
 * Stand-in for Netcore Smartech Push (com.netcore.android:smartech-push), not the real library:
 * the SDK is not served here and Smartech push is an outside service. It keeps the device token
 * it is given and treats a message as its own only when the payload names Smartech.
 */
package com.netcore.android.smartechpush;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.WeakReference;

public class SmartPush {
    private static final String TAG = "SmartPush";
    private static SmartPush instance;

    @Nullable
    private String devicePushToken;

    private SmartPush() {
    }

    @NonNull
    public static synchronized SmartPush getInstance(@NonNull WeakReference<Context> context) {
        if (instance == null) instance = new SmartPush();
        return instance;
    }

    /** Takes the current (made-up) FCM token as the device token. */
    public void fetchAlreadyGeneratedTokenFromFCM() {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(this::setDevicePushToken);
    }

    public void setDevicePushToken(@Nullable String token) {
        devicePushToken = token;
        Log.d(TAG, "setDevicePushToken: " + token);
    }

    @Nullable
    public String getDevicePushToken() {
        return devicePushToken;
    }

    /**
     * Smartech messages carry an "smtSrc" (source) entry naming Smartech; any other payload is
     * left to the app (returns false). Smartech's own messages are not shown here.
     */
    public boolean handlePushNotification(@NonNull String payload) {
        boolean ours = payload.contains("smtSrc") && payload.contains("Smartech");
        Log.d(TAG, "handlePushNotification: " + (ours ? "Smartech message" : "not Smartech"));
        return ours;
    }
}
