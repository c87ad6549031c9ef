/*
 * Dagger Factory for MovieDatabase. On each get it first pulls a Context from the injected
 * Provider, then passes it to BaseModule.provideDataBase and rejects a null result with Dagger's
 * not-null check. The static create builds the factory, and the static provideDataBase lets a
 * caller invoke the module without building one.
 */
package buzz.binge.mobile.BaseClass.di;

import android.content.Context;

import buzz.binge.mobile.database.MovieDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModule_ProvideDataBaseFactory
    implements Factory<MovieDatabase> {
  private final BaseModule module;

  private final Provider<Context> contextProvider;

  public BaseModule_ProvideDataBaseFactory(BaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MovieDatabase get() {
    return provideDataBase(module, contextProvider.get());
  }

  public static BaseModule_ProvideDataBaseFactory create(BaseModule module,
      Provider<Context> contextProvider) {
    return new BaseModule_ProvideDataBaseFactory(module, contextProvider);
  }

  public static MovieDatabase provideDataBase(BaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataBase(context));
  }
}
