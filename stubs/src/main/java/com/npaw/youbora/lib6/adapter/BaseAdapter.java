/*
 * Stand-in for NPAW Youbora lib6 (com.nicepeopleatwork:youboralib / exoplayer2-adapter), not the
 * real library: it is not served here and Youbora is an outside video-analytics service. The
 * plugin keeps its options and the adapter follows the player, writing the playback events to the
 * log; nothing is sent.
 */
package com.npaw.youbora.lib6.adapter;

import com.npaw.youbora.lib6.YouboraLog;
import com.npaw.youbora.lib6.flags.PlaybackFlags;
import com.npaw.youbora.lib6.plugin.Plugin;

/**
 * Receives playback events. A view starts with fireStart and ends with fireStop or
 * fireFatalError; fireError reports a problem without ending it.
 */
public class BaseAdapter {
    private final PlaybackFlags flags = new PlaybackFlags();
    private Plugin plugin;

    public PlaybackFlags getFlags() {
        return flags;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public void setPlugin(Plugin plugin) {
        this.plugin = plugin;
    }

    private void report(String event) {
        if (plugin != null) plugin.report(event);
        else YouboraLog.notice(event);
    }

    public void fireStart() {
        if (flags.isStarted()) return;
        flags.setStarted(true);
        report("start");
    }

    public void fireStop() {
        if (!flags.isStarted()) return;
        flags.reset();
        report("stop");
    }

    public void fireError(String code, String msg, String errorMetadata, Exception exception) {
        report("error code=" + code + " msg=" + msg + (errorMetadata != null ? " metadata=" + errorMetadata : ""));
    }

    /** An error that ends the view. */
    public void fireFatalError(String code, String msg, String errorMetadata, Exception exception) {
        fireError(code, msg, errorMetadata, exception);
        fireStop();
    }
}
