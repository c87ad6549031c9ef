// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

/** Loads DASH chunks through a data source. */
public class DefaultDashChunkSource implements DashChunkSource {
  public static final class Factory implements DashChunkSource.Factory {
    private final DataSource.Factory dataSourceFactory;

    public Factory(DataSource.Factory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
    }

    public DataSource.Factory getDataSourceFactory() {
      return dataSourceFactory;
    }
  }
}
