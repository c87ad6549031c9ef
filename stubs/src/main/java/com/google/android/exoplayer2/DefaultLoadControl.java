// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

/** Buffer settings, checked as the real class does. */
public class DefaultLoadControl implements LoadControl {
  public static final int DEFAULT_MIN_BUFFER_MS = 50000;
  public static final int DEFAULT_MAX_BUFFER_MS = 50000;
  public static final int DEFAULT_BUFFER_FOR_PLAYBACK_MS = 2500;
  public static final int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000;

  /**
   * In this stub these settings are public fields holding the given milliseconds, and nothing
   * reads them to decide how much to load; ExoPlayer keeps them private, mostly as microseconds,
   * and uses them to limit buffering.
   */
  public final DefaultAllocator allocator;
  public final int minBufferMs;
  public final int maxBufferMs;
  public final int bufferForPlaybackMs;
  public final int bufferForPlaybackAfterRebufferMs;
  public final int targetBufferBytes;
  public final boolean prioritizeTimeOverSizeThresholds;

  public DefaultLoadControl() {
    this(new DefaultAllocator(true, 64 * 1024), DEFAULT_MIN_BUFFER_MS, DEFAULT_MAX_BUFFER_MS,
        DEFAULT_BUFFER_FOR_PLAYBACK_MS, DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS, -1, false);
  }

  protected DefaultLoadControl(DefaultAllocator allocator, int minBufferMs, int maxBufferMs,
      int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs, int targetBufferBytes,
      boolean prioritizeTimeOverSizeThresholds) {
    check(bufferForPlaybackMs >= 0, "bufferForPlaybackMs cannot be less than 0");
    check(bufferForPlaybackAfterRebufferMs >= 0, "bufferForPlaybackAfterRebufferMs cannot be less than 0");
    check(minBufferMs >= bufferForPlaybackMs, "minBufferMs cannot be less than bufferForPlaybackMs");
    check(minBufferMs >= bufferForPlaybackAfterRebufferMs,
        "minBufferMs cannot be less than bufferForPlaybackAfterRebufferMs");
    check(maxBufferMs >= minBufferMs, "maxBufferMs cannot be less than minBufferMs");
    this.allocator = allocator;
    this.minBufferMs = minBufferMs;
    this.maxBufferMs = maxBufferMs;
    this.bufferForPlaybackMs = bufferForPlaybackMs;
    this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
    this.targetBufferBytes = targetBufferBytes;
    this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
  }

  private static void check(boolean ok, String message) {
    if (!ok) throw new IllegalArgumentException(message);
  }

  public static final class Builder {
    private DefaultAllocator allocator;
    private int minBufferMs = DEFAULT_MIN_BUFFER_MS;
    private int maxBufferMs = DEFAULT_MAX_BUFFER_MS;
    private int bufferForPlaybackMs = DEFAULT_BUFFER_FOR_PLAYBACK_MS;
    private int bufferForPlaybackAfterRebufferMs = DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS;
    private int targetBufferBytes = -1;
    private boolean prioritizeTimeOverSizeThresholds;

    public Builder setAllocator(DefaultAllocator allocator) {
      this.allocator = allocator;
      return this;
    }

    public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
        int bufferForPlaybackAfterRebufferMs) {
      this.minBufferMs = minBufferMs;
      this.maxBufferMs = maxBufferMs;
      this.bufferForPlaybackMs = bufferForPlaybackMs;
      this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
      return this;
    }

    public Builder setTargetBufferBytes(int targetBufferBytes) {
      this.targetBufferBytes = targetBufferBytes;
      return this;
    }

    public Builder setPrioritizeTimeOverSizeThresholds(boolean prioritize) {
      this.prioritizeTimeOverSizeThresholds = prioritize;
      return this;
    }

    /** @deprecated use {@link #build()} */
    @Deprecated
    public DefaultLoadControl createDefaultLoadControl() {
      return build();
    }

    /**
     * This stub lets one Builder build any number of times, unlike ExoPlayer's, which throws
     * IllegalStateException when build is called a second time.
     */
    public DefaultLoadControl build() {
      if (allocator == null) allocator = new DefaultAllocator(true, 64 * 1024);
      return new DefaultLoadControl(allocator, minBufferMs, maxBufferMs, bufferForPlaybackMs,
          bufferForPlaybackAfterRebufferMs, targetBufferBytes, prioritizeTimeOverSizeThresholds);
    }
  }
}
