// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2;

import java.util.concurrent.CopyOnWriteArrayList;

/** What the players share: their listeners, the playback state and its report, play/pause and seek in the current window. */
public abstract class BasePlayer implements Player {
  protected final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
  protected int playbackState = STATE_IDLE;
  protected boolean playWhenReady;

  /** Sets the state and tells every listener of a change. */
  protected void setState(int state) {
    if (state == playbackState) return;
    playbackState = state;
    for (EventListener l : listeners) {
      l.onPlaybackStateChanged(state);
      l.onPlayerStateChanged(playWhenReady, state);
    }
  }

  @Override
  public void addListener(Listener listener) {
    listeners.addIfAbsent(listener);
  }

  @Override
  @Deprecated
  public void addListener(EventListener listener) {
    listeners.addIfAbsent(listener);
  }

  @Override
  public void removeListener(Listener listener) {
    listeners.remove(listener);
  }

  @Override
  @Deprecated
  public void removeListener(EventListener listener) {
    listeners.remove(listener);
  }

  @Override
  public int getPlaybackState() {
    return playbackState;
  }

  @Override
  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  @Override
  public void play() {
    setPlayWhenReady(true);
  }

  @Override
  public void pause() {
    setPlayWhenReady(false);
  }

  @Override
  public void seekTo(long positionMs) {
    seekTo(0, positionMs);
  }

  @Override
  public int getCurrentWindowIndex() {
    return 0;
  }
}
