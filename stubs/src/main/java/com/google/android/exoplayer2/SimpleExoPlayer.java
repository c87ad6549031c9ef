// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

import java.util.ArrayList;
import java.util.List;

/**
 * A player that renders nothing but goes through the real player's states: prepare gives
 * BUFFERING, then READY on the main Looper's next turn; while ready with playWhenReady the position advances
 * with the main Looper's clock (SystemClock.uptimeMillis) up to the media's fixed length, where
 * it reports ENDED. Listeners hear every change on the main thread.
 */
public class SimpleExoPlayer extends BasePlayer implements ExoPlayer {
  /**
   * How long prepare (or a seek after the end) stays in BUFFERING before READY: none, the READY
   * report is posted to the main Looper, so it comes on its next turn (nothing is loaded here).
   */
  public static final long BUFFERING_MS = 0;

  private final Context context;
  private final TrackSelector trackSelector;
  private final LoadControl loadControl;
  private final Handler handler = new Handler(Looper.getMainLooper());

  private MediaSource mediaSource;
  private long durationMs = C.TIME_UNSET;
  /** Position at clockBaseMs; the playing position adds the time since then. */
  private long positionMs;
  private long clockBaseMs;
  private boolean released;

  private final Runnable becomeReady = new Runnable() {
    @Override
    public void run() {
      if (playbackState == STATE_BUFFERING) {
        freezePosition();
        setState(STATE_READY);
        notifyIsPlaying();
        scheduleEnd();
      }
    }
  };

  private final Runnable reachEnd = new Runnable() {
    @Override
    public void run() {
      if (playbackState == STATE_READY && playWhenReady) {
        positionMs = durationMs;
        clockBaseMs = now();
        setState(STATE_ENDED);
        notifyIsPlaying();
      }
    }
  };

  protected SimpleExoPlayer(Builder builder) {
    this.context = builder.context;
    this.trackSelector = builder.trackSelector;
    this.loadControl = builder.loadControl;
  }

  public static final class Builder {
    private final Context context;
    private TrackSelector trackSelector;
    private LoadControl loadControl;
    private BandwidthMeter bandwidthMeter;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setTrackSelector(TrackSelector trackSelector) {
      this.trackSelector = trackSelector;
      return this;
    }

    public Builder setLoadControl(LoadControl loadControl) {
      this.loadControl = loadControl;
      return this;
    }

    public Builder setBandwidthMeter(BandwidthMeter bandwidthMeter) {
      this.bandwidthMeter = bandwidthMeter;
      return this;
    }

    public SimpleExoPlayer build() {
      return new SimpleExoPlayer(this);
    }
  }

  private static long now() {
    return SystemClock.uptimeMillis();
  }

  private boolean advancing() {
    return playbackState == STATE_READY && playWhenReady && !released;
  }

  private void freezePosition() {
    positionMs = getCurrentPosition();
    clockBaseMs = now();
  }

  private void scheduleEnd() {
    handler.removeCallbacks(reachEnd);
    if (advancing() && durationMs != C.TIME_UNSET) {
      handler.postDelayed(reachEnd, Math.max(0, durationMs - positionMs));
    }
  }

  private boolean lastIsPlaying;

  private void notifyIsPlaying() {
    boolean playing = isPlaying();
    if (playing != lastIsPlaying) {
      lastIsPlaying = playing;
      for (EventListener l : listeners) l.onIsPlayingChanged(playing);
    }
  }

  /** The media being played, or null before prepare. */
  public MediaSource getMediaSource() {
    return mediaSource;
  }

  @Override
  @Deprecated
  public void prepare(MediaSource mediaSource) {
    prepare(mediaSource, true, true);
  }

  @Override
  @Deprecated
  public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
    if (released) return;
    handler.removeCallbacks(becomeReady);
    handler.removeCallbacks(reachEnd);
    freezePosition();
    this.mediaSource = mediaSource;
    durationMs = mediaSource instanceof BaseMediaSource
        ? ((BaseMediaSource) mediaSource).getDurationMs()
        : BaseMediaSource.DEFAULT_DURATION_MS;
    if (resetPosition || positionMs > durationMs) positionMs = 0;
    clockBaseMs = now();
    if (playbackState != STATE_IDLE && playbackState != STATE_BUFFERING) setState(STATE_IDLE);
    setState(STATE_BUFFERING);
    notifyIsPlaying();
    for (EventListener l : listeners) {
      l.onIsLoadingChanged(true);
      l.onLoadingChanged(true);
    }
    handler.postDelayed(becomeReady, BUFFERING_MS);
  }

  @Override
  public void setPlayWhenReady(boolean playWhenReady) {
    if (released) return;
    freezePosition();
    if (this.playWhenReady == playWhenReady) return;
    this.playWhenReady = playWhenReady;
    for (EventListener l : listeners) {
      l.onPlayWhenReadyChanged(playWhenReady, 1);
      l.onPlayerStateChanged(playWhenReady, playbackState);
    }
    notifyIsPlaying();
    scheduleEnd();
  }

  @Override
  public boolean isPlaying() {
    return advancing();
  }

  @Override
  public void seekTo(int windowIndex, long positionMs) {
    if (released) return;
    freezePosition();
    long target = Math.max(0, positionMs);
    if (durationMs != C.TIME_UNSET) target = Math.min(target, durationMs);
    this.positionMs = target;
    for (EventListener l : listeners) l.onPositionDiscontinuity(1);
    if (playbackState == STATE_ENDED && (durationMs == C.TIME_UNSET || target < durationMs)) {
      setState(STATE_BUFFERING);
      handler.postDelayed(becomeReady, BUFFERING_MS);
      notifyIsPlaying();
    }
    scheduleEnd();
  }

  @Override
  public long getCurrentPosition() {
    long position = positionMs;
    if (advancing()) position += now() - clockBaseMs;
    if (durationMs != C.TIME_UNSET) position = Math.min(position, durationMs);
    return position;
  }

  @Override
  public long getDuration() {
    return durationMs;
  }

  public long getBufferedPosition() {
    return durationMs == C.TIME_UNSET ? 0 : Math.min(durationMs, getCurrentPosition() + 5000);
  }

  @Override
  public void clearMediaItems() {
    stop();
    mediaSource = null;
    durationMs = C.TIME_UNSET;
    positionMs = 0;
  }

  @Override
  public void stop() {
    if (released) return;
    handler.removeCallbacks(becomeReady);
    handler.removeCallbacks(reachEnd);
    freezePosition();
    setState(STATE_IDLE);
    notifyIsPlaying();
  }

  @Override
  public void release() {
    handler.removeCallbacks(becomeReady);
    handler.removeCallbacks(reachEnd);
    freezePosition();
    released = true;
    playbackState = STATE_IDLE;
    listeners.clear();
  }

  /** Reports a failure to the listeners and goes back to IDLE, as the real player does. */
  public void reportError(ExoPlaybackException error) {
    handler.removeCallbacks(becomeReady);
    handler.removeCallbacks(reachEnd);
    freezePosition();
    List<EventListener> snapshot = new ArrayList<>(listeners);
    setState(STATE_IDLE);
    for (EventListener l : snapshot) l.onPlayerError(error);
  }

  public TrackSelector getTrackSelector() {
    return trackSelector;
  }
}
