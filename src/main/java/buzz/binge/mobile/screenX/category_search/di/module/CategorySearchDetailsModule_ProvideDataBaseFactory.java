/*
 * Builds a MovieDatabase by taking a Context from the supplied provider and passing it to
 * CategorySearchDetailsModule.provideDataBase. Every get() asks the context provider again and
 * calls the module again. Whether the same database comes back depends on the module, not on this
 * factory. A null result from the module becomes an exception.
 */
package buzz.binge.mobile.screenX.category_search.di.module;

import android.content.Context;

import buzz.binge.mobile.database.MovieDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategorySearchDetailsModule_ProvideDataBaseFactory implements Factory<MovieDatabase> {
  private final CategorySearchDetailsModule module;

  private final Provider<Context> contextProvider;

  public CategorySearchDetailsModule_ProvideDataBaseFactory(CategorySearchDetailsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MovieDatabase get() {
    // The Context is fetched here on every call, not when the factory is constructed.
    return provideDataBase(module, contextProvider.get());
  }

  public static CategorySearchDetailsModule_ProvideDataBaseFactory create(
      CategorySearchDetailsModule module, Provider<Context> contextProvider) {
    return new CategorySearchDetailsModule_ProvideDataBaseFactory(module, contextProvider);
  }

  /**
   * Throws a NullPointerException if the module's provideDataBase returns null.
   */
  public static MovieDatabase provideDataBase(CategorySearchDetailsModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataBase(context));
  }
}
