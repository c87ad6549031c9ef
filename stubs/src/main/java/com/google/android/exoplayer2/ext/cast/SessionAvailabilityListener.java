// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2.ext.cast;

/** Hears when a cast session starts or ends. */
public interface SessionAvailabilityListener {
  void onCastSessionAvailable();

  void onCastSessionUnavailable();
}
