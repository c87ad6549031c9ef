// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2.upstream;

/** Allocator settings (no memory is handed out here). */
public final class DefaultAllocator implements Allocator {
  private final boolean trimOnReset;
  private final int individualAllocationSize;

  public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
    if (individualAllocationSize <= 0) throw new IllegalArgumentException("individualAllocationSize");
    this.trimOnReset = trimOnReset;
    this.individualAllocationSize = individualAllocationSize;
  }

  @Override
  public int getIndividualAllocationLength() {
    return individualAllocationSize;
  }
}
