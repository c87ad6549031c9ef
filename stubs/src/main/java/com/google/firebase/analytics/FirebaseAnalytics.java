/*
 * Stand-in for Google Analytics for Firebase (com.google.firebase:firebase-analytics), not the
 * real library: Firebase is not served here and analytics is an outside service. Events are only
 * written to the log.
 */
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    /** Used by the Kotlin extension {@code Firebase.analytics}. */
    @NonNull
    public static synchronized FirebaseAnalytics getDefault() {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        Log.d(TAG, "logEvent: " + name + (params != null ? " " + params : ""));
    }
}
