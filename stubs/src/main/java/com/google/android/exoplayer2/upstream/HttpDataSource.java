// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2.upstream;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Reads media over HTTP, with request headers. */
public interface HttpDataSource extends DataSource {
  void setRequestProperty(String name, String value);

  void clearRequestProperty(String name);

  Map<String, String> getRequestProperties();

  interface Factory extends DataSource.Factory {
    @Override
    HttpDataSource createDataSource();

    Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties);
  }

  /** Header values shared by the sources a factory makes. */
  final class RequestProperties {
    private final Map<String, String> requestProperties = new HashMap<>();

    public synchronized void set(String name, String value) {
      requestProperties.put(name, value);
    }

    public synchronized void set(Map<String, String> properties) {
      requestProperties.putAll(properties);
    }

    public synchronized void remove(String name) {
      requestProperties.remove(name);
    }

    public synchronized Map<String, String> getSnapshot() {
      return Collections.unmodifiableMap(new HashMap<>(requestProperties));
    }
  }

  /** @deprecated as in 2.14; subclasses make the sources in createDataSourceInternal. */
  @Deprecated
  abstract class BaseFactory implements Factory {
    private final RequestProperties defaultRequestProperties = new RequestProperties();

    @Override
    public final HttpDataSource createDataSource() {
      return createDataSourceInternal(defaultRequestProperties);
    }

    @Override
    public final Factory setDefaultRequestProperties(Map<String, String> properties) {
      defaultRequestProperties.set(properties);
      return this;
    }

    public final RequestProperties getDefaultRequestProperties() {
      return defaultRequestProperties;
    }

    protected abstract HttpDataSource createDataSourceInternal(RequestProperties defaultRequestProperties);
  }
}
