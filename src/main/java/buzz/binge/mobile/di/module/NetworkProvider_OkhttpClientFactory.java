/*
 * Assembles an OkHttpClient by collecting a Context, an HttpLoggingInterceptor and an OkHttp Cache
 * from three providers and passing them to NetworkProvider.okhttpClient. Those inputs match the
 * outputs of the context, logging-interceptor and cache factories in this package. The resulting
 * client matches the OkHttpClient input of both Retrofit factories. Nothing is stored between
 * calls, so each get() queries all three providers and calls the module again.
 */
package buzz.binge.mobile.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkProvider_OkhttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkProvider module;

  private final Provider<Context> contextProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<Cache> cacheProvider;

  /**
   * The constructor only records the providers. None of the three inputs is created until get().
   */
  public NetworkProvider_OkhttpClientFactory(
      NetworkProvider module,
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the Context comes first, then the interceptor,
    // then the cache. A provider that throws stops the later ones from being asked.
    return okhttpClient(
        module, contextProvider.get(), httpLoggingInterceptorProvider.get(), cacheProvider.get());
  }

  public static NetworkProvider_OkhttpClientFactory create(
      NetworkProvider module,
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Cache> cacheProvider) {
    return new NetworkProvider_OkhttpClientFactory(
        module, contextProvider, httpLoggingInterceptorProvider, cacheProvider);
  }

  /**
   * Static route for callers holding all three inputs. A null client from the module method raises
   * NullPointerException.
   */
  public static OkHttpClient okhttpClient(
      NetworkProvider instance,
      Context context,
      HttpLoggingInterceptor httpLoggingInterceptor,
      Cache cache) {
    return Preconditions.checkNotNullFromProvides(
        instance.okhttpClient(context, httpLoggingInterceptor, cache));
  }
}
