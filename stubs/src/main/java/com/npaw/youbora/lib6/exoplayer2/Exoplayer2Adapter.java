/*
 * Stand-in for NPAW Youbora lib6 (com.nicepeopleatwork:youboralib / exoplayer2-adapter), not the
 * real library: it is not served here and Youbora is an outside video-analytics service. The
 * plugin keeps its options and the adapter follows the player, writing the playback events to the
 * log; nothing is sent.
 */
package com.npaw.youbora.lib6.exoplayer2;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.npaw.youbora.lib6.adapter.BaseAdapter;

/**
 * Follows an ExoPlayer: ready while playing starts the view, the end stops it, a player error is
 * a fatal error.
 */
public class Exoplayer2Adapter extends BaseAdapter {
    private ExoPlayer player;

    private final Player.EventListener listener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == Player.STATE_READY && playWhenReady) {
                fireStart();
            } else if (playbackState == Player.STATE_ENDED) {
                fireStop();
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            fireFatalError(error.getClass().getName(), error.getMessage(), null, error);
        }
    };

    public Exoplayer2Adapter(ExoPlayer player) {
        setPlayer(player);
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    /** Moves the adapter to another player (null detaches it). */
    public void setPlayer(ExoPlayer player) {
        if (this.player != null) this.player.removeListener(listener);
        this.player = player;
        if (player != null) player.addListener(listener);
    }
}
