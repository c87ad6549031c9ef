/*
 * Builds a Retrofit by pulling a Gson and an OkHttpClient from their providers and handing both to
 * ApiClient.provideBdRetrofitObj. The factory holds only the module and the two providers. No
 * Retrofit is kept, so each get() returns whatever the module method produces on that call.
 */
package buzz.binge.mobile.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiClient_ProvideBdRetrofitObjFactory implements Factory<Retrofit> {
  private final ApiClient module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The constructor only stores the providers. Neither Gson nor OkHttpClient is created until
   * get() runs.
   */
  public ApiClient_ProvideBdRetrofitObjFactory(
      ApiClient module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the Gson provider is asked before the
    // OkHttpClient provider. If the Gson provider throws, the client is never requested.
    return provideBdRetrofitObj(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static ApiClient_ProvideBdRetrofitObjFactory create(
      ApiClient module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiClient_ProvideBdRetrofitObjFactory(module, gsonProvider, okHttpClientProvider);
  }

  /**
   * checkNotNullFromProvides turns a null Retrofit from the module into a NullPointerException.
   */
  public static Retrofit provideBdRetrofitObj(
      ApiClient instance, Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideBdRetrofitObj(gson, okHttpClient));
  }
}
