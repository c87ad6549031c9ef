// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2.upstream;

/** @deprecated as in 2.14; makes DefaultHttpDataSources with one user agent. */
@Deprecated
public final class DefaultHttpDataSourceFactory extends HttpDataSource.BaseFactory {
  private final String userAgent;
  private final TransferListener listener;

  public DefaultHttpDataSourceFactory(String userAgent) {
    this(userAgent, null);
  }

  public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener) {
    this.userAgent = userAgent;
    this.listener = listener;
  }

  @Override
  protected DefaultHttpDataSource createDataSourceInternal(
      HttpDataSource.RequestProperties defaultRequestProperties) {
    return new DefaultHttpDataSource(userAgent,
        DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
        DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, false, defaultRequestProperties);
  }
}
