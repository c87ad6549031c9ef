/*
 * Builds the app-wide object graph. It holds Gson, an OkHttp client with a logging interceptor and
 * a disk cache, and two Retrofit objects with their APIInterface services. It also holds Picasso,
 * the movie database and its DAO, and two SharedPreferences. The Builder collects the modules, and
 * initialize wires one lazily cached provider per binding in dependency order. The getters hand
 * the cached objects to dependent components such as the fragment component, and inject(ProjectX)
 * pushes both API services into the application object.
 */
package buzz.binge.mobile.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import buzz.binge.mobile.ProjectX;
import buzz.binge.mobile.ProjectX_MembersInjector;
import buzz.binge.mobile.database.MovieDao;
import buzz.binge.mobile.database.MovieDatabase;
import buzz.binge.mobile.database.di.MovieModule;
import buzz.binge.mobile.database.di.MovieModule_ProvideMovieDaoFactory;
import buzz.binge.mobile.database.di.MovieModule_ProvideMovieDataBaseFactory;
import buzz.binge.mobile.di.module.ApiClient;
import buzz.binge.mobile.di.module.ApiClient_ApiBdClientServiceFactory;
import buzz.binge.mobile.di.module.ApiClient_ApiMyClientServiceFactory;
import buzz.binge.mobile.di.module.ApiClient_ProvideBdRetrofitObjFactory;
import buzz.binge.mobile.di.module.ApiClient_ProvideLocationBasedApiInterfaceFactory;
import buzz.binge.mobile.di.module.ApiClient_ProvideMyRetrofitObjFactory;
import buzz.binge.mobile.di.module.AppModule;
import buzz.binge.mobile.di.module.AppModule_ProvidesApiCacheSharedPreferenceFactory;
import buzz.binge.mobile.di.module.AppModule_ProvidesSharedPreferenceFactory;
import buzz.binge.mobile.di.module.ContextProvider;
import buzz.binge.mobile.di.module.ContextProvider_ProvideContextFactory;
import buzz.binge.mobile.di.module.GsonProvider;
import buzz.binge.mobile.di.module.GsonProvider_ProvideGsonFactory;
import buzz.binge.mobile.di.module.NetworkProvider;
import buzz.binge.mobile.di.module.NetworkProvider_CacheFactory;
import buzz.binge.mobile.di.module.NetworkProvider_CreateFileFactory;
import buzz.binge.mobile.di.module.NetworkProvider_OkhttpClientFactory;
import buzz.binge.mobile.di.module.NetworkProvider_ProvideLoggingInterceptorFactory;
import buzz.binge.mobile.di.module.PicassoProvider;
import buzz.binge.mobile.di.module.PicassoProvider_ProvidePicassoFactory;
import buzz.binge.mobile.network.APIInterface;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each provider field is assigned once in initialize and wraps its factory in DoubleCheck, so a
   * binding is built on the first get() and that same instance is returned for the life of this
   * component.
   */
  private Provider<Gson> provideGsonProvider;

  private Provider<Context> provideContextProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  private Provider<File> createFileProvider;

  private Provider<Cache> cacheProvider;

  private Provider<OkHttpClient> okhttpClientProvider;

  /**
   * Both Retrofit providers are fed the same Gson and OkHttpClient providers; they differ only in
   * which ApiClient method builds them.
   */
  private Provider<Retrofit> provideBdRetrofitObjProvider;

  private Provider<APIInterface> apiBdClientServiceProvider;

  private Provider<Retrofit> provideMyRetrofitObjProvider;

  private Provider<APIInterface> apiMyClientServiceProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<MovieDatabase> provideMovieDataBaseProvider;

  private Provider<MovieDao> provideMovieDaoProvider;

  /**
   * Two separate SharedPreferences bindings, told apart only by the AppModule method that creates
   * each one.
   */
  private Provider<SharedPreferences> providesSharedPreferenceProvider;

  private Provider<SharedPreferences> providesApiCacheSharedPreferenceProvider;

  /**
   * Kept as a field because getApiInterface calls the ApiClient factory method directly on every
   * call instead of going through a cached provider.
   */
  private final ApiClient apiClient;

  private DaggerApplicationComponent(
      PicassoProvider picassoProviderParam,
      GsonProvider gsonProviderParam,
      ApiClient apiClientParam,
      NetworkProvider networkProviderParam,
      MovieModule movieModuleParam,
      ContextProvider contextProviderParam,
      AppModule appModuleParam) {
    this.apiClient = apiClientParam;
    initialize(
        picassoProviderParam,
        gsonProviderParam,
        apiClientParam,
        networkProviderParam,
        movieModuleParam,
        contextProviderParam,
        appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory receives the current value of the provider fields it depends
   * on, so a field must be assigned before any later line reads it. Moving the
   * okhttpClientProvider assignment above cacheProvider would hand that factory a null provider.
   */
  private void initialize(
      final PicassoProvider picassoProviderParam,
      final GsonProvider gsonProviderParam,
      final ApiClient apiClientParam,
      final NetworkProvider networkProviderParam,
      final MovieModule movieModuleParam,
      final ContextProvider contextProviderParam,
      final AppModule appModuleParam) {
    this.provideGsonProvider = DoubleCheck.provider(GsonProvider_ProvideGsonFactory.create(gsonProviderParam));
    this.provideContextProvider =
        DoubleCheck.provider(ContextProvider_ProvideContextFactory.create(contextProviderParam));
    this.provideLoggingInterceptorProvider =
        DoubleCheck.provider(NetworkProvider_ProvideLoggingInterceptorFactory.create(networkProviderParam));
    // Chain for the HTTP client: Context gives the cache file, Context plus that file gives the
    // Cache, and Context, logging interceptor and Cache give the client. The first get on
    // okhttpClientProvider builds the whole chain once.
    this.createFileProvider =
        DoubleCheck.provider(
            NetworkProvider_CreateFileFactory.create(networkProviderParam, provideContextProvider));
    this.cacheProvider =
        DoubleCheck.provider(
            NetworkProvider_CacheFactory.create(
                networkProviderParam, provideContextProvider, createFileProvider));
    this.okhttpClientProvider =
        DoubleCheck.provider(
            NetworkProvider_OkhttpClientFactory.create(
                networkProviderParam,
                provideContextProvider,
                provideLoggingInterceptorProvider,
                cacheProvider));
    this.provideBdRetrofitObjProvider =
        DoubleCheck.provider(
            ApiClient_ProvideBdRetrofitObjFactory.create(
                apiClientParam, provideGsonProvider, okhttpClientProvider));
    // Each service provider reads from its own Retrofit provider, so the bd service and the my
    // service come from distinct Retrofit objects that share one client.
    this.apiBdClientServiceProvider =
        DoubleCheck.provider(
            ApiClient_ApiBdClientServiceFactory.create(
                apiClientParam, provideBdRetrofitObjProvider));
    this.provideMyRetrofitObjProvider =
        DoubleCheck.provider(
            ApiClient_ProvideMyRetrofitObjFactory.create(
                apiClientParam, provideGsonProvider, okhttpClientProvider));
    this.apiMyClientServiceProvider =
        DoubleCheck.provider(
            ApiClient_ApiMyClientServiceFactory.create(
                apiClientParam, provideMyRetrofitObjProvider));
    this.providePicassoProvider =
        DoubleCheck.provider(
            PicassoProvider_ProvidePicassoFactory.create(
                picassoProviderParam, provideContextProvider));
    this.provideMovieDataBaseProvider =
        DoubleCheck.provider(
            MovieModule_ProvideMovieDataBaseFactory.create(movieModuleParam, provideContextProvider));
    // The DAO is built from the single cached MovieDatabase and is itself cached, so getMoviewDao
    // and getDatabase stay consistent.
    this.provideMovieDaoProvider =
        DoubleCheck.provider(
            MovieModule_ProvideMovieDaoFactory.create(movieModuleParam, provideMovieDataBaseProvider));
    this.providesSharedPreferenceProvider =
        DoubleCheck.provider(
            AppModule_ProvidesSharedPreferenceFactory.create(appModuleParam, provideContextProvider));
    this.providesApiCacheSharedPreferenceProvider =
        DoubleCheck.provider(
            AppModule_ProvidesApiCacheSharedPreferenceFactory.create(
                appModuleParam, provideContextProvider));
  }

  @Override
  public void inject(ProjectX application) {
    injectProjectX(application);
  }

  @Override
  public Picasso getPicasso() {
    return providePicassoProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public APIInterface getApiInterface() {
    // Unlike the other getters this is not wrapped in DoubleCheck: each call runs the factory
    // method again with the stored apiClient and the cached Context, so callers should not assume
    // repeated calls return the same object.
    return ApiClient_ProvideLocationBasedApiInterfaceFactory.provideLocationBasedApiInterface(apiClient, provideContextProvider.get());
  }

  @Override
  public MovieDao getMoviewDao() {
    return provideMovieDaoProvider.get();
  }

  @Override
  public MovieDatabase getDatabase() {
    return provideMovieDataBaseProvider.get();
  }

  @Override
  public SharedPreferences getPreference() {
    return providesSharedPreferenceProvider.get();
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public SharedPreferences getApiCachePref() {
    return providesApiCacheSharedPreferenceProvider.get();
  }

  /**
   * The first call triggers building the OkHttp chain and both Retrofit objects; any later call
   * reuses those cached instances.
   */
  private ProjectX injectProjectX(ProjectX instance) {
    ProjectX_MembersInjector.injectBdApiInterface(instance, apiBdClientServiceProvider.get());
    ProjectX_MembersInjector.injectMyApiInterface(instance, apiMyClientServiceProvider.get());
    return instance;
  }

  public static final class Builder {
    private PicassoProvider picassoProvider;

    private GsonProvider gsonProvider;

    private ApiClient apiClient;

    private NetworkProvider networkProvider;

    private MovieModule movieModule;

    private ContextProvider contextProvider;

    private AppModule appModule;

    /**
     * Private so that instances come only from DaggerApplicationComponent.builder().
     */
    private Builder() {
    }

    public Builder picassoProvider(PicassoProvider picassoProvider) {
      // Every setter rejects null with a NullPointerException, so a module counts as absent only
      // when its setter is never called.
      this.picassoProvider = Preconditions.checkNotNull(picassoProvider);
      return this;
    }

    public Builder gsonProvider(GsonProvider gsonProvider) {
      this.gsonProvider = Preconditions.checkNotNull(gsonProvider);
      return this;
    }

    public Builder apiClient(ApiClient apiClient) {
      this.apiClient = Preconditions.checkNotNull(apiClient);
      return this;
    }

    public Builder networkProvider(NetworkProvider networkProvider) {
      this.networkProvider = Preconditions.checkNotNull(networkProvider);
      return this;
    }

    public Builder movieModule(MovieModule movieModule) {
      this.movieModule = Preconditions.checkNotNull(movieModule);
      return this;
    }

    public Builder contextProvider(ContextProvider contextProvider) {
      this.contextProvider = Preconditions.checkNotNull(contextProvider);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Every module except ContextProvider gets a no-arg default here. ContextProvider has none, so
     * checkBuilderRequirement throws IllegalStateException when contextProvider(...) was not
     * called. Calling build twice reuses the same module objects but creates a new component with
     * its own separate caches.
     */
    public ApplicationComponent build() {
      if (picassoProvider == null) {
        this.picassoProvider = new PicassoProvider();
      }
      if (gsonProvider == null) {
        this.gsonProvider = new GsonProvider();
      }
      if (apiClient == null) {
        this.apiClient = new ApiClient();
      }
      if (networkProvider == null) {
        this.networkProvider = new NetworkProvider();
      }
      if (movieModule == null) {
        this.movieModule = new MovieModule();
      }
      Preconditions.checkBuilderRequirement(contextProvider, ContextProvider.class);
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new DaggerApplicationComponent(
          picassoProvider,
          gsonProvider,
          apiClient,
          networkProvider,
          movieModule,
          contextProvider,
          appModule);
    }
  }
}
