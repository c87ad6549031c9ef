/*
 * Provides the SharedPreferences that AppModule.providesSharedPreference yields from a Context
 * taken from its provider. It differs from the API-cache preferences factory only in which module
 * method it calls. It caches nothing itself.
 */
package buzz.binge.mobile.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSharedPreferenceFactory
    implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesSharedPreferenceFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Each call asks the Context provider afresh and invokes the module again.
    return providesSharedPreference(module, contextProvider.get());
  }

  public static AppModule_ProvidesSharedPreferenceFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesSharedPreferenceFactory(module, contextProvider);
  }

  /**
   * Lets code with a module and Context bypass the provider. checkNotNullFromProvides throws
   * NullPointerException on a null result.
   */
  public static SharedPreferences providesSharedPreference(
      AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesSharedPreference(context));
  }
}
