// Stand-in for Google Cast (com.google.android.gms.cast): the cast device is not rebuilt here; only the members the app calls.
package com.google.android.gms.cast;

import org.json.JSONObject;

/** What to play on the cast device: address, stream type, content type, metadata, custom data. */
public class MediaInfo {
  public static final int STREAM_TYPE_NONE = 0;
  public static final int STREAM_TYPE_BUFFERED = 1;
  public static final int STREAM_TYPE_LIVE = 2;

  private final String contentId;
  private int streamType = STREAM_TYPE_NONE;
  private String contentType;
  private String contentUrl;
  private MediaMetadata metadata;
  private JSONObject customData;

  MediaInfo(String contentId) {
    this.contentId = contentId;
  }

  public String getContentId() {
    return contentId;
  }

  public int getStreamType() {
    return streamType;
  }

  public String getContentType() {
    return contentType;
  }

  public String getContentUrl() {
    return contentUrl;
  }

  public MediaMetadata getMetadata() {
    return metadata;
  }

  public JSONObject getCustomData() {
    return customData;
  }

  public static class Builder {
    private final MediaInfo info;

    public Builder(String contentId) {
      info = new MediaInfo(contentId);
    }

    /**
     * Any int is stored as the stream type here, unlike Cast, which throws
     * IllegalArgumentException for a value that is not one of its stream type constants.
     */
    public Builder setStreamType(int streamType) {
      info.streamType = streamType;
      return this;
    }

    public Builder setContentType(String contentType) {
      info.contentType = contentType;
      return this;
    }

    public Builder setContentUrl(String contentUrl) {
      info.contentUrl = contentUrl;
      return this;
    }

    public Builder setMetadata(MediaMetadata metadata) {
      info.metadata = metadata;
      return this;
    }

    public Builder setCustomData(JSONObject customData) {
      info.customData = customData;
      return this;
    }

    public MediaInfo build() {
      return info;
    }
  }
}
