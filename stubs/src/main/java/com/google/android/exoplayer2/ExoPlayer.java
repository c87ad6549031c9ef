// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

/** A player that plays media sources. */
public interface ExoPlayer extends Player {
  @Deprecated
  void prepare(MediaSource mediaSource);
  @Deprecated
  void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);
}
