// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2;

import java.io.IOException;

/** A playback failure; type says where it came from. */
public final class ExoPlaybackException extends Exception {
  public static final int TYPE_SOURCE = 0;
  public static final int TYPE_RENDERER = 1;
  public static final int TYPE_UNEXPECTED = 2;
  public static final int TYPE_REMOTE = 3;

  public final int type;

  private ExoPlaybackException(int type, String message, Throwable cause) {
    super(message, cause);
    this.type = type;
  }

  public static ExoPlaybackException createForSource(IOException cause) {
    return new ExoPlaybackException(TYPE_SOURCE, "Source error", cause);
  }

  public static ExoPlaybackException createForUnexpected(RuntimeException cause) {
    return new ExoPlaybackException(TYPE_UNEXPECTED, "Unexpected runtime error", cause);
  }

  public static ExoPlaybackException createForRemote(String message) {
    return new ExoPlaybackException(TYPE_REMOTE, message, null);
  }

  public IOException getSourceException() {
    return (IOException) getCause();
  }
}
