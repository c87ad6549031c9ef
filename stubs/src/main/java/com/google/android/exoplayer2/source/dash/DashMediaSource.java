// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/** A DASH media. */
public final class DashMediaSource extends BaseMediaSource {
  private DashMediaSource(Uri uri) {
    super(uri);
  }

  public static final class Factory {
    private final DashChunkSource.Factory chunkSourceFactory;
    private final DataSource.Factory manifestDataSourceFactory;

    public Factory(DataSource.Factory dataSourceFactory) {
      this(new DefaultDashChunkSource.Factory(dataSourceFactory), dataSourceFactory);
    }

    public Factory(DashChunkSource.Factory chunkSourceFactory,
        DataSource.Factory manifestDataSourceFactory) {
      this.chunkSourceFactory = chunkSourceFactory;
      this.manifestDataSourceFactory = manifestDataSourceFactory;
    }

    /** @deprecated the Uri form; kept as in 2.14. */
    @Deprecated
    public DashMediaSource createMediaSource(Uri uri) {
      return new DashMediaSource(uri);
    }
  }
}
