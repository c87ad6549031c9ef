/*
 * Returns the HttpLoggingInterceptor that NetworkProvider.provideLoggingInterceptor creates,
 * needing nothing but the module. Its output matches the interceptor input of the OkHttpClient
 * factory, and no instance is kept here.
 */
package buzz.binge.mobile.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkProvider_ProvideLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final NetworkProvider module;

  public NetworkProvider_ProvideLoggingInterceptorFactory(NetworkProvider module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static NetworkProvider_ProvideLoggingInterceptorFactory create(NetworkProvider module) {
    return new NetworkProvider_ProvideLoggingInterceptorFactory(module);
  }

  /**
   * A null interceptor from the module throws NullPointerException rather than reaching the client
   * builder.
   */
  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
  }
}
