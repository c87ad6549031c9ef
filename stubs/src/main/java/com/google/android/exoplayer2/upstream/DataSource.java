// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2.upstream;

/** Reads media data. */
public interface DataSource {
  interface Factory {
    DataSource createDataSource();
  }
}
