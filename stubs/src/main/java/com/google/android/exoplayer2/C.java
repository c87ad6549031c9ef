// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2;

/** Constants. */
public final class C {
  public static final long TIME_UNSET = Long.MIN_VALUE + 1;

  private C() {}
}
