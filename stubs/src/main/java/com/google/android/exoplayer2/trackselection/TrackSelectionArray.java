// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2.trackselection;

/** The chosen tracks, one per renderer; empty here. */
public final class TrackSelectionArray {
  public final int length;
  private final TrackSelection[] selections;

  public TrackSelectionArray(TrackSelection... selections) {
    this.selections = selections;
    this.length = selections.length;
  }

  public TrackSelection get(int index) {
    return selections[index];
  }
}
