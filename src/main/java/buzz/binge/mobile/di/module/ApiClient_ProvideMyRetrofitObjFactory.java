/*
 * Builds a Retrofit through ApiClient.provideMyRetrofitObj from a Gson and an OkHttpClient taken
 * from their providers. It mirrors the Bd Retrofit factory but targets a different module method,
 * and it holds no Retrofit of its own between calls.
 */
package buzz.binge.mobile.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiClient_ProvideMyRetrofitObjFactory implements Factory<Retrofit> {
  private final ApiClient module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Storing the providers instead of their values defers creation of Gson and OkHttpClient until
   * get().
   */
  public ApiClient_ProvideMyRetrofitObjFactory(
      ApiClient module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Gson is fetched first and the client second, following left-to-right argument evaluation. A
    // failure in the first provider leaves the second one unasked.
    return provideMyRetrofitObj(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static ApiClient_ProvideMyRetrofitObjFactory create(
      ApiClient module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiClient_ProvideMyRetrofitObjFactory(module, gsonProvider, okHttpClientProvider);
  }

  /**
   * Rejects a null Retrofit from the module with a NullPointerException via
   * checkNotNullFromProvides.
   */
  public static Retrofit provideMyRetrofitObj(
      ApiClient instance, Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyRetrofitObj(gson, okHttpClient));
  }
}
