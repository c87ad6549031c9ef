/*
 * Supplies an Android Context to Dagger by asking a DatabaseContextProvider module for it on each
 * get, with no caching here. The static provideContext does the same work without a factory
 * instance, and checkNotNullFromProvides throws on a null result, so a null is never injected.
 */
package buzz.binge.mobile.database.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseContextProvider_ProvideContextFactory implements Factory<Context> {
  private final DatabaseContextProvider module;

  public DatabaseContextProvider_ProvideContextFactory(DatabaseContextProvider module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static DatabaseContextProvider_ProvideContextFactory create(DatabaseContextProvider module) {
    return new DatabaseContextProvider_ProvideContextFactory(module);
  }

  public static Context provideContext(DatabaseContextProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
