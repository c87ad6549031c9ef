/*
 * Stand-in for the Hansel SDK (io.hansel, here under io.evdezo), not the real library: the SDK
 * is not served here and Hansel is an outside analytics / engagement service.
 */
package io.evdezo.core.logger;

import android.util.Log;

/** Writes to android.util.Log under the tag "Hansel". */
public final class HSLLogger {
    private static final String TAG = "Hansel";

    private HSLLogger() {
    }

    /** Errors are always written. */
    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void printStackTrace(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
