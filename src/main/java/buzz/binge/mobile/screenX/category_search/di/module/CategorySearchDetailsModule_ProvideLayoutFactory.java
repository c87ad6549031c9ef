/*
 * Builds a LinearLayoutManager by taking a Context from its provider and handing it to
 * CategorySearchDetailsModule.provideLayout. This class caches nothing, so every get() goes back
 * to the module. That matters because a layout manager can be attached to only one RecyclerView at
 * a time. Null results are rejected.
 */
package buzz.binge.mobile.screenX.category_search.di.module;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategorySearchDetailsModule_ProvideLayoutFactory implements Factory<LinearLayoutManager> {
  private final CategorySearchDetailsModule module;

  private final Provider<Context> contextProvider;

  public CategorySearchDetailsModule_ProvideLayoutFactory(CategorySearchDetailsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LinearLayoutManager get() {
    // The Context comes from the provider at call time, so the provider decides which Context the
    // layout manager is built with.
    return provideLayout(module, contextProvider.get());
  }

  public static CategorySearchDetailsModule_ProvideLayoutFactory create(
      CategorySearchDetailsModule module, Provider<Context> contextProvider) {
    return new CategorySearchDetailsModule_ProvideLayoutFactory(module, contextProvider);
  }

  /**
   * Throws a NullPointerException if the module's provideLayout returns null.
   */
  public static LinearLayoutManager provideLayout(CategorySearchDetailsModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLayout(context));
  }
}
