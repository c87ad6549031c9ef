/*
 * Supplies MovieDatabase to Dagger. get pulls a Context from the injected provider and hands it to
 * MovieModule.provideMovieDataBase, which runs the Room builder. The static provideMovieDataBase
 * does the same work without a factory instance, and a null result throws in
 * checkNotNullFromProvides.
 */
package buzz.binge.mobile.database.di;

import android.content.Context;

import buzz.binge.mobile.database.MovieDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MovieModule_ProvideMovieDataBaseFactory implements Factory<MovieDatabase> {
  private final MovieModule module;

  private final Provider<Context> contextProvider;

  public MovieModule_ProvideMovieDataBaseFactory(MovieModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MovieDatabase get() {
    // Each call runs the Room builder again through the module, so keeping a single shared
    // database relies on scoping outside this class.
    return provideMovieDataBase(module, contextProvider.get());
  }

  public static MovieModule_ProvideMovieDataBaseFactory create(MovieModule module,
      Provider<Context> contextProvider) {
    return new MovieModule_ProvideMovieDataBaseFactory(module, contextProvider);
  }

  public static MovieDatabase provideMovieDataBase(MovieModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMovieDataBase(context));
  }
}
