/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), not the real
 * library: Firebase is not served here and no push service is rebuilt. Nothing delivers messages
 * or tokens to this service by itself; a test can call onMessageReceived / onNewToken directly.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

/** Base of the app's push service: both callbacks do nothing here. */
public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    public void onNewToken(@NonNull String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
