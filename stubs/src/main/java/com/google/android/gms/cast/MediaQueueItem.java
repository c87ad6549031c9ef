// Stand-in for Google Cast (com.google.android.gms.cast): the cast device is not rebuilt here; only the members the app calls.
package com.google.android.gms.cast;

/** One entry of the cast device's play queue. */
public class MediaQueueItem {
  private final MediaInfo media;
  private boolean autoplay = true;
  private double startTime;

  MediaQueueItem(MediaInfo media) {
    this.media = media;
  }

  public MediaInfo getMedia() {
    return media;
  }

  public boolean getAutoplay() {
    return autoplay;
  }

  public double getStartTime() {
    return startTime;
  }

  public static class Builder {
    private final MediaQueueItem item;

    public Builder(MediaInfo media) {
      item = new MediaQueueItem(media);
    }

    public Builder setAutoplay(boolean autoplay) {
      item.autoplay = autoplay;
      return this;
    }

    public Builder setStartTime(double startTime) {
      item.startTime = startTime;
      return this;
    }

    public MediaQueueItem build() {
      return item;
    }
  }
}
