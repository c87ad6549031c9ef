// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2.source;

import android.net.Uri;

/**
 * Base of the stand-in media sources: it keeps the media's address and gives every media one
 * fixed length, since no stream is read here.
 */
public abstract class BaseMediaSource implements MediaSource {
  /** The length every stand-in media has: 10 minutes. */
  public static final long DEFAULT_DURATION_MS = 10 * 60 * 1000L;

  private final Uri uri;

  protected BaseMediaSource(Uri uri) {
    this.uri = uri;
  }

  public Uri getUri() {
    return uri;
  }

  public long getDurationMs() {
    return DEFAULT_DURATION_MS;
  }
}
