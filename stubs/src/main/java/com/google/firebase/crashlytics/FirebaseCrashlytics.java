/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), not the real
 * library: Firebase is not served here and crash reporting is an outside service. Keys are kept
 * in memory and written to the log; nothing is sent.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private final Map<String, String> keys = new LinkedHashMap<>();

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void setCustomKey(@NonNull String key, @NonNull String value) {
        synchronized (keys) {
            keys.put(key, value);
        }
        Log.d(TAG, "setCustomKey: " + key + " = " + value);
    }

    /** Keys set so far (for tests). */
    @NonNull
    public Map<String, String> getCustomKeys() {
        synchronized (keys) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(keys));
        }
    }
}
