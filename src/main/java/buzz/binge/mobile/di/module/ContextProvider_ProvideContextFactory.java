/*
 * Returns the Context from ContextProvider.provideContext with no other dependency. That Context
 * is the type several factories here request through a Provider<Context>.
 */
package buzz.binge.mobile.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider_ProvideContextFactory implements Factory<Context> {
  private final ContextProvider module;

  public ContextProvider_ProvideContextFactory(ContextProvider module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextProvider_ProvideContextFactory create(ContextProvider module) {
    return new ContextProvider_ProvideContextFactory(module);
  }

  /**
   * A null Context from the module raises NullPointerException.
   */
  public static Context provideContext(ContextProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
