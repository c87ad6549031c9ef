// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;

/** An HTTP data source: keeps its user agent, timeouts and request headers (nothing is read here). */
public class DefaultHttpDataSource implements HttpDataSource {
  public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8000;
  public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8000;

  private final String userAgent;
  private final int connectTimeoutMillis;
  private final int readTimeoutMillis;
  private final boolean allowCrossProtocolRedirects;
  private final RequestProperties defaultRequestProperties;
  private final RequestProperties requestProperties = new RequestProperties();

  /** @deprecated use {@link Factory} */
  @Deprecated
  public DefaultHttpDataSource(String userAgent) {
    this(userAgent, DEFAULT_CONNECT_TIMEOUT_MILLIS, DEFAULT_READ_TIMEOUT_MILLIS, false, null);
  }

  /** @deprecated use {@link Factory} */
  @Deprecated
  public DefaultHttpDataSource(String userAgent, int connectTimeoutMillis, int readTimeoutMillis,
      boolean allowCrossProtocolRedirects, RequestProperties defaultRequestProperties) {
    this.userAgent = userAgent;
    this.connectTimeoutMillis = connectTimeoutMillis;
    this.readTimeoutMillis = readTimeoutMillis;
    this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    this.defaultRequestProperties = defaultRequestProperties;
  }

  public String getUserAgent() {
    return userAgent;
  }

  @Override
  public void setRequestProperty(String name, String value) {
    requestProperties.set(name, value);
  }

  @Override
  public void clearRequestProperty(String name) {
    requestProperties.remove(name);
  }

  /** The default headers overlaid with this source's own ones. */
  @Override
  public Map<String, String> getRequestProperties() {
    Map<String, String> all = new HashMap<>();
    if (defaultRequestProperties != null) all.putAll(defaultRequestProperties.getSnapshot());
    all.putAll(requestProperties.getSnapshot());
    return all;
  }

  public static final class Factory implements HttpDataSource.Factory {
    private final RequestProperties defaultRequestProperties = new RequestProperties();
    private String userAgent;
    private int connectTimeoutMs = DEFAULT_CONNECT_TIMEOUT_MILLIS;
    private int readTimeoutMs = DEFAULT_READ_TIMEOUT_MILLIS;
    private boolean allowCrossProtocolRedirects;

    public Factory setUserAgent(String userAgent) {
      this.userAgent = userAgent;
      return this;
    }

    public Factory setConnectTimeoutMs(int connectTimeoutMs) {
      this.connectTimeoutMs = connectTimeoutMs;
      return this;
    }

    public Factory setReadTimeoutMs(int readTimeoutMs) {
      this.readTimeoutMs = readTimeoutMs;
      return this;
    }

    public Factory setAllowCrossProtocolRedirects(boolean allow) {
      this.allowCrossProtocolRedirects = allow;
      return this;
    }

    @Override
    public Factory setDefaultRequestProperties(Map<String, String> properties) {
      // Adds to the headers already held instead of replacing them, so a key from an earlier call
      // stays; ExoPlayer's factory clears the old defaults before setting the new ones.
      defaultRequestProperties.set(properties);
      return this;
    }

    @Override
    public DefaultHttpDataSource createDataSource() {
      return new DefaultHttpDataSource(userAgent, connectTimeoutMs, readTimeoutMs,
          allowCrossProtocolRedirects, defaultRequestProperties);
    }
  }
}
