/*
 * Produces an OkHttp Cache by giving NetworkProvider.cache a Context and a File, each taken from
 * its own provider when get() runs. The File input matches what the create-file factory returns,
 * and the Cache output matches what the OkHttpClient factory takes. No Cache is stored here.
 */
package buzz.binge.mobile.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkProvider_CacheFactory implements Factory<Cache> {
  private final NetworkProvider module;

  private final Provider<Context> contextProvider;

  private final Provider<File> cacheFileProvider;

  /**
   * Only the providers are kept, so neither the Context nor the cache file is produced at
   * construction.
   */
  public NetworkProvider_CacheFactory(
      NetworkProvider module, Provider<Context> contextProvider, Provider<File> cacheFileProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cacheFileProvider = cacheFileProvider;
  }

  @Override
  public Cache get() {
    // Left-to-right evaluation asks the Context provider before the File provider. An exception
    // from the first means the file is never requested.
    return cache(module, contextProvider.get(), cacheFileProvider.get());
  }

  public static NetworkProvider_CacheFactory create(
      NetworkProvider module, Provider<Context> contextProvider, Provider<File> cacheFileProvider) {
    return new NetworkProvider_CacheFactory(module, contextProvider, cacheFileProvider);
  }

  /**
   * Static path for callers that already hold both inputs. A null Cache from the module throws
   * NullPointerException.
   */
  public static Cache cache(NetworkProvider instance, Context context, File cacheFile) {
    return Preconditions.checkNotNullFromProvides(instance.cache(context, cacheFile));
  }
}
