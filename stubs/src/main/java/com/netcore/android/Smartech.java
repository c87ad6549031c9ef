/*
 * Stand-in for Netcore Smartech (com.netcore.android:smartech-sdk), not the real library: the SDK
 * is not served here and Smartech is an outside analytics / engagement service. Calls are only
 * recorded and written to the log; nothing is sent.
 */
package com.netcore.android;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Smartech {
    private static final String TAG = "Smartech";
    private static Smartech instance;

    private final List<String> trackedEvents = new ArrayList<>();
    private boolean initialized;
    private int debugLevel;
    @Nullable
    private String userIdentity;

    private Smartech() {
    }

    /** One instance per process, whatever context is passed. */
    @NonNull
    public static synchronized Smartech getInstance(@NonNull WeakReference<Context> context) {
        if (instance == null) instance = new Smartech();
        return instance;
    }

    public void initializeSdk(@NonNull Application application) {
        initialized = true;
        Log.d(TAG, "initializeSdk");
    }

    public void setDebugLevel(int level) {
        debugLevel = level;
    }

    public void login(@NonNull String userIdentity) {
        this.userIdentity = userIdentity;
        Log.d(TAG, "login: " + userIdentity);
    }

    public void logoutAndClearUserIdentity(boolean clearUserIdentity) {
        if (clearUserIdentity) userIdentity = null;
        Log.d(TAG, "logoutAndClearUserIdentity: " + clearUserIdentity);
    }

    public void trackEvent(@NonNull String eventName, @NonNull HashMap<String, Object> payload) {
        synchronized (trackedEvents) {
            trackedEvents.add(eventName);
        }
        Log.d(TAG, "trackEvent: " + eventName + " " + payload);
    }

    public void trackEvent(@NonNull String eventName) {
        trackEvent(eventName, new HashMap<>());
    }

    /** The signed-in identity, or null (for tests). */
    @Nullable
    public String getUserIdentity() {
        return userIdentity;
    }

    /** Names of the events tracked so far (for tests). */
    @NonNull
    public List<String> getTrackedEvents() {
        synchronized (trackedEvents) {
            return Collections.unmodifiableList(new ArrayList<>(trackedEvents));
        }
    }
}
