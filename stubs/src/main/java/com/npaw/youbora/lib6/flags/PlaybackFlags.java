/*
 * Stand-in for NPAW Youbora lib6 (com.nicepeopleatwork:youboralib / exoplayer2-adapter), not the
 * real library: it is not served here and Youbora is an outside video-analytics service. The
 * plugin keeps its options and the adapter follows the player, writing the playback events to the
 * log; nothing is sent.
 */
package com.npaw.youbora.lib6.flags;

/** Where the current view is. */
public class PlaybackFlags {
    private boolean started;

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void reset() {
        started = false;
    }
}
