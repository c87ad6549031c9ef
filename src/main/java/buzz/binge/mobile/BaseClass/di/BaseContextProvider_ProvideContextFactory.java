/*
 * Dagger Factory that hands out the Context supplied by a BaseContextProvider module. Both get and
 * the static provideContext call the module's provideContext and throw if it returns null.
 */
package buzz.binge.mobile.BaseClass.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseContextProvider_ProvideContextFactory
    implements Factory<Context> {
  private final BaseContextProvider module;

  public BaseContextProvider_ProvideContextFactory(BaseContextProvider module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // The module is asked again on every get, because this class stores no Context of its own.
    return provideContext(module);
  }

  public static BaseContextProvider_ProvideContextFactory create(BaseContextProvider module) {
    return new BaseContextProvider_ProvideContextFactory(module);
  }

  public static Context provideContext(BaseContextProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
