// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2.source;

/** The track groups of a media; empty here. */
public final class TrackGroupArray {
  public static final TrackGroupArray EMPTY = new TrackGroupArray();

  public final int length = 0;
}
