/*
 * Supplies an Android Context by asking the CategorySearchContextProvider module for one each time
 * get() runs. The static provideContext does the work and rejects a null result, so get() and
 * direct static callers go through the same check.
 */
package buzz.binge.mobile.screenX.category_search.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategorySearchContextProvider_ProvideContextFactory implements Factory<Context> {
  private final CategorySearchContextProvider module;

  public CategorySearchContextProvider_ProvideContextFactory(
      CategorySearchContextProvider module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static CategorySearchContextProvider_ProvideContextFactory create(
      CategorySearchContextProvider module) {
    return new CategorySearchContextProvider_ProvideContextFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so
   * consumers never receive a null Context.
   */
  public static Context provideContext(CategorySearchContextProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
