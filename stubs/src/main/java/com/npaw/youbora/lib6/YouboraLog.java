/*
 * Stand-in for NPAW Youbora lib6 (com.nicepeopleatwork:youboralib / exoplayer2-adapter), not the
 * real library: it is not served here and Youbora is an outside video-analytics service. The
 * plugin keeps its options and the adapter follows the player, writing the playback events to the
 * log; nothing is sent.
 */
package com.npaw.youbora.lib6;

import android.util.Log;

public final class YouboraLog {
    private static final String TAG = "Youbora";

    public enum Level {
        SILENT, ERROR, WARNING, NOTICE, DEBUG, VERBOSE
    }

    private static Level debugLevel = Level.ERROR;

    private YouboraLog() {
    }

    public static void setDebugLevel(Level level) {
        debugLevel = level;
    }

    public static Level debugLevel() {
        return debugLevel;
    }

    /** Writes an event line when the level is NOTICE or more verbose. */
    public static void notice(String message) {
        if (debugLevel.ordinal() >= Level.NOTICE.ordinal()) Log.i(TAG, message);
    }

    /** Writes an error line unless the level is SILENT. */
    public static void error(String message) {
        if (debugLevel.ordinal() >= Level.ERROR.ordinal()) Log.e(TAG, message);
    }
}
