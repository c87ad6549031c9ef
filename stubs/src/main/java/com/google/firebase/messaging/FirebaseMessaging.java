/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), not the real
 * library: Firebase is not served here and no push service is rebuilt. The registration token is
 * made up; topic subscriptions are only recorded.
 */
package com.google.firebase.messaging;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString().replace("-", "")
            + ":" + UUID.randomUUID().toString().replace("-", "");
    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    @NonNull
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /** The same made-up token for the whole process. */
    @NonNull
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    @NonNull
    public Task<Void> subscribeToTopic(@NonNull String topic) {
        synchronized (topics) {
            topics.add(topic);
        }
        Log.d(TAG, "subscribeToTopic: " + topic);
        return Tasks.forResult(null);
    }

    /** Topics subscribed so far (for tests). */
    @NonNull
    public Set<String> getSubscribedTopics() {
        synchronized (topics) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
        }
    }
}
