/*
 * Provides the SharedPreferences that AppModule.providesApiCacheSharedPreference returns for a
 * Context drawn from its provider. This factory keeps no SharedPreferences instance, so every
 * get() goes back to the module method.
 */
package buzz.binge.mobile.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesApiCacheSharedPreferenceFactory
    implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesApiCacheSharedPreferenceFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched at call time, so a Context provider that is not yet usable does not
    // matter until preferences are requested.
    return providesApiCacheSharedPreference(module, contextProvider.get());
  }

  public static AppModule_ProvidesApiCacheSharedPreferenceFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesApiCacheSharedPreferenceFactory(module, contextProvider);
  }

  /**
   * Static path for callers holding the module and a Context. A null from the module raises
   * NullPointerException.
   */
  public static SharedPreferences providesApiCacheSharedPreference(
      AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesApiCacheSharedPreference(context));
  }
}
