/*
 * Stand-in for the Matomo Android SDK (org.matomo.sdk), not the real library: the SDK is not
 * served here and Matomo is an outside analytics service. Events are recorded in memory and
 * written to the log; nothing is sent.
 */
package org.matomo.sdk;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tracker {
    private static final String TAG = "MatomoTracker";

    private final Matomo matomo;
    private final String apiUrl;
    private final int siteId;
    private final String name;
    private final List<String> events = new ArrayList<>();
    @Nullable
    private String userId;

    Tracker(Matomo matomo, String apiUrl, int siteId, String name) {
        this.matomo = matomo;
        this.apiUrl = apiUrl;
        this.siteId = siteId;
        this.name = name;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    public void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    @NonNull
    public String getAPIUrl() {
        return apiUrl;
    }

    public int getSiteId() {
        return siteId;
    }

    /** Records one event (called by TrackHelper). */
    public void track(@NonNull String event) {
        synchronized (events) {
            events.add(event);
        }
        Log.d(TAG, name + " (site " + siteId + ", user " + userId + "): " + event);
    }

    /** Events recorded so far (for tests). */
    @NonNull
    public List<String> getTrackedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }
}
