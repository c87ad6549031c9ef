/*
 * Supplies MovieDao to Dagger. get first resolves a MovieDatabase from the injected provider, then
 * passes it to MovieModule.provideMovieDao, which reads the DAO off that database. The static
 * provideMovieDao lets a component do the same work without a factory instance, and
 * checkNotNullFromProvides throws if the module returns null.
 */
package buzz.binge.mobile.database.di;

import buzz.binge.mobile.database.MovieDao;
import buzz.binge.mobile.database.MovieDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MovieModule_ProvideMovieDaoFactory implements Factory<MovieDao> {
  private final MovieModule module;

  private final Provider<MovieDatabase> movieDatabaseProvider;

  public MovieModule_ProvideMovieDaoFactory(MovieModule module,
      Provider<MovieDatabase> movieDatabaseProvider) {
    this.module = module;
    this.movieDatabaseProvider = movieDatabaseProvider;
  }

  @Override
  public MovieDao get() {
    // The database provider is asked again on every call, so whether callers share one database
    // depends on that provider, not on this factory.
    return provideMovieDao(module, movieDatabaseProvider.get());
  }

  public static MovieModule_ProvideMovieDaoFactory create(MovieModule module,
      Provider<MovieDatabase> movieDatabaseProvider) {
    return new MovieModule_ProvideMovieDaoFactory(module, movieDatabaseProvider);
  }

  public static MovieDao provideMovieDao(MovieModule instance, MovieDatabase movieDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideMovieDao(movieDatabase));
  }
}
