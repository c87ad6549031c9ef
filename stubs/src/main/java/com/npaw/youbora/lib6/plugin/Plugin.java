/*
 * Stand-in for NPAW Youbora lib6 (com.nicepeopleatwork:youboralib / exoplayer2-adapter), not the
 * real library: it is not served here and Youbora is an outside video-analytics service. The
 * plugin keeps its options and the adapter follows the player, writing the playback events to the
 * log; nothing is sent.
 */
package com.npaw.youbora.lib6.plugin;

import android.app.Activity;
import android.content.Context;

import com.npaw.youbora.lib6.YouboraLog;
import com.npaw.youbora.lib6.adapter.BaseAdapter;

/** Ties the options to the player adapter whose events it reports. */
public class Plugin {
    private Options options;
    private final Context context;
    private Activity activity;
    private BaseAdapter adapter;

    public Plugin(Options options, Context context) {
        this.options = options != null ? options : new Options();
        this.context = context;
    }

    public Options getOptions() {
        return options;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    /** Replaces the adapter; the old one is stopped and detached. */
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null && this.adapter != adapter) {
            this.adapter.fireStop();
            this.adapter.setPlugin(null);
        }
        this.adapter = adapter;
        if (adapter != null) adapter.setPlugin(this);
    }

    /** Called by the adapter for each playback event. */
    public void report(String event) {
        YouboraLog.notice(event + " (" + options + ")");
    }
}
