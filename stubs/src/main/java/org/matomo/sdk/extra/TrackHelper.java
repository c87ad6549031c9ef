/*
 * Stand-in for the Matomo Android SDK (org.matomo.sdk), not the real library: the SDK is not
 * served here and Matomo is an outside analytics service. Events are recorded in memory and
 * written to the log; nothing is sent.
 */
package org.matomo.sdk.extra;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.matomo.sdk.Tracker;

/** Fluent builder: TrackHelper.track().event(category, action).name(..).value(..).with(tracker). */
public class TrackHelper {

    private TrackHelper() {
    }

    @NonNull
    public static TrackHelper track() {
        return new TrackHelper();
    }

    @NonNull
    public EventBuilder event(@NonNull String category, @NonNull String action) {
        return new EventBuilder(category, action);
    }

    public static class EventBuilder {
        private final String category;
        private final String action;
        private String name;
        private Float value;

        EventBuilder(String category, String action) {
            this.category = category;
            this.action = action;
        }

        @NonNull
        public EventBuilder name(@Nullable String name) {
            this.name = name;
            return this;
        }

        @NonNull
        public EventBuilder value(@Nullable Float value) {
            this.value = value;
            return this;
        }

        public void with(@NonNull Tracker tracker) {
            tracker.track("event category=" + category + " action=" + action
                    + (name != null ? " name=" + name : "") + (value != null ? " value=" + value : ""));
        }
    }
}
