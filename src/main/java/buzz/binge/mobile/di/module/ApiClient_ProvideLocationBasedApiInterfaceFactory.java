/*
 * Supplies an APIInterface that ApiClient.provideLocationBasedApiInterface builds from an Android
 * Context. Unlike the service factories beside it, it takes no Retrofit. The Context is requested
 * from its provider on every get(), and nothing is cached here.
 */
package buzz.binge.mobile.di.module;

import android.content.Context;

import buzz.binge.mobile.network.APIInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClient_ProvideLocationBasedApiInterfaceFactory implements Factory<APIInterface> {
  private final ApiClient module;

  private final Provider<Context> contextProvider;

  public ApiClient_ProvideLocationBasedApiInterfaceFactory(
      ApiClient module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public APIInterface get() {
    // The Context is resolved lazily, so the provider is not touched until an APIInterface is
    // actually wanted.
    return provideLocationBasedApiInterface(module, contextProvider.get());
  }

  public static ApiClient_ProvideLocationBasedApiInterfaceFactory create(
      ApiClient module, Provider<Context> contextProvider) {
    return new ApiClient_ProvideLocationBasedApiInterfaceFactory(module, contextProvider);
  }

  /**
   * Static entry for callers that already have the module and a Context. A null result throws
   * NullPointerException.
   */
  public static APIInterface provideLocationBasedApiInterface(
      ApiClient instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationBasedApiInterface(context));
  }
}
