// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2.upstream;

/** Retries a failed load a minimum number of times. */
public class DefaultLoadErrorHandlingPolicy implements LoadErrorHandlingPolicy {
  public static final int DEFAULT_MIN_LOADABLE_RETRY_COUNT = 3;

  private final int minimumLoadableRetryCount;

  public DefaultLoadErrorHandlingPolicy() {
    this(DEFAULT_MIN_LOADABLE_RETRY_COUNT);
  }

  public DefaultLoadErrorHandlingPolicy(int minimumLoadableRetryCount) {
    this.minimumLoadableRetryCount = minimumLoadableRetryCount;
  }

  @Override
  public int getMinimumLoadableRetryCount(int dataType) {
    return minimumLoadableRetryCount;
  }
}
