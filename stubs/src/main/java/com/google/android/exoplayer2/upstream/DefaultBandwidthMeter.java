// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/** A bandwidth meter with a fixed initial estimate (nothing is transferred here). */
public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
  public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000;

  private final long initialBitrateEstimate;

  /** @deprecated use {@link Builder} */
  @Deprecated
  public DefaultBandwidthMeter() {
    this(DEFAULT_INITIAL_BITRATE_ESTIMATE);
  }

  private DefaultBandwidthMeter(long initialBitrateEstimate) {
    this.initialBitrateEstimate = initialBitrateEstimate;
  }

  @Override
  public long getBitrateEstimate() {
    return initialBitrateEstimate;
  }

  public static final class Builder {
    private long initialBitrateEstimate = DEFAULT_INITIAL_BITRATE_ESTIMATE;

    public Builder(Context context) {}

    public Builder setInitialBitrateEstimate(long initialBitrateEstimate) {
      this.initialBitrateEstimate = initialBitrateEstimate;
      return this;
    }

    public DefaultBandwidthMeter build() {
      return new DefaultBandwidthMeter(initialBitrateEstimate);
    }
  }
}
