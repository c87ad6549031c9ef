/*
 * Stand-in for the Matomo Android SDK (org.matomo.sdk), not the real library: the SDK is not
 * served here and Matomo is an outside analytics service. Events are recorded in memory and
 * written to the log; nothing is sent.
 */
package org.matomo.sdk;

import androidx.annotation.NonNull;

public class TrackerBuilder {
    private final String apiUrl;
    private final int siteId;
    private final String trackerName;

    public TrackerBuilder(@NonNull String apiUrl, int siteId, @NonNull String trackerName) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
        this.trackerName = trackerName;
    }

    @NonNull
    public static TrackerBuilder createDefault(@NonNull String apiUrl, int siteId) {
        return new TrackerBuilder(apiUrl, siteId, "Default Tracker");
    }

    @NonNull
    public Tracker build(@NonNull Matomo matomo) {
        return new Tracker(matomo, apiUrl, siteId, trackerName);
    }
}
