/*
 * Supplies an APIInterface by taking a Retrofit from its provider and passing it to
 * ApiClient.apiBdClientService. This class stores no result, so each get() asks the provider again
 * and calls the module method again.
 */
package buzz.binge.mobile.di.module;

import buzz.binge.mobile.network.APIInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiClient_ApiBdClientServiceFactory implements Factory<APIInterface> {
  private final ApiClient module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiClient_ApiBdClientServiceFactory(ApiClient module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIInterface get() {
    // The Retrofit is fetched here at call time, not in the constructor, so this factory can be
    // built before any Retrofit exists.
    return apiBdClientService(module, retrofitProvider.get());
  }

  public static ApiClient_ApiBdClientServiceFactory create(
      ApiClient module, Provider<Retrofit> retrofitProvider) {
    return new ApiClient_ApiBdClientServiceFactory(module, retrofitProvider);
  }

  /**
   * Static route for a caller that already holds the module and a Retrofit. If the module method
   * returns null, checkNotNullFromProvides throws NullPointerException instead of passing the null
   * on.
   */
  public static APIInterface apiBdClientService(ApiClient instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.apiBdClientService(retrofit));
  }
}
