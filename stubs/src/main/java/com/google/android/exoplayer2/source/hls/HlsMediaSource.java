// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/** An HLS media. */
public final class HlsMediaSource extends BaseMediaSource {
  private final DataSource.Factory dataSourceFactory;
  private final LoadErrorHandlingPolicy loadErrorHandlingPolicy;

  private HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
      LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
    super(uri);
    this.dataSourceFactory = dataSourceFactory;
    this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
  }

  public DataSource.Factory getDataSourceFactory() {
    return dataSourceFactory;
  }

  public LoadErrorHandlingPolicy getLoadErrorHandlingPolicy() {
    return loadErrorHandlingPolicy;
  }

  public static final class Factory {
    private final DataSource.Factory dataSourceFactory;
    private LoadErrorHandlingPolicy loadErrorHandlingPolicy;

    public Factory(DataSource.Factory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
    }

    public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
      this.loadErrorHandlingPolicy = policy;
      return this;
    }

    /** @deprecated the Uri form; kept as in 2.14. */
    @Deprecated
    public HlsMediaSource createMediaSource(Uri uri) {
      // The policy passed here stays null unless setLoadErrorHandlingPolicy was called;
      // ExoPlayer's factory starts with a DefaultLoadErrorHandlingPolicy instead.
      return new HlsMediaSource(uri, dataSourceFactory, loadErrorHandlingPolicy);
    }
  }
}
