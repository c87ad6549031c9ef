// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/** The player interface: states, play/pause, seek and listeners. */
public interface Player {
  int STATE_IDLE = 1;
  int STATE_BUFFERING = 2;
  int STATE_READY = 3;
  int STATE_ENDED = 4;

  /** Old-style listener; every callback does nothing unless overridden. */
  interface EventListener {
    default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}
    @Deprecated
    default void onLoadingChanged(boolean isLoading) {}
    default void onIsLoadingChanged(boolean isLoading) {}
    @Deprecated
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
    default void onPlaybackStateChanged(int state) {}
    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}
    default void onIsPlayingChanged(boolean isPlaying) {}
    default void onPlayerError(ExoPlaybackException error) {}
    default void onPositionDiscontinuity(int reason) {}
  }

  /** All player events (2.14: extends EventListener). */
  interface Listener extends EventListener {}

  void addListener(Listener listener);
  @Deprecated
  void addListener(EventListener listener);
  void removeListener(Listener listener);
  @Deprecated
  void removeListener(EventListener listener);
  int getPlaybackState();
  boolean getPlayWhenReady();
  void setPlayWhenReady(boolean playWhenReady);
  boolean isPlaying();
  void play();
  void pause();
  void seekTo(long positionMs);
  void seekTo(int windowIndex, long positionMs);
  long getCurrentPosition();
  long getDuration();
  int getCurrentWindowIndex();
  void clearMediaItems();
  void stop();
  void release();
}
