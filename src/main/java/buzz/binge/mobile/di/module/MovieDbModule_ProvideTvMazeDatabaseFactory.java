/*
 * Obtains an SQLiteDatabase from MovieDbModule.provideTvMazeDatabase, using a Context read from
 * its provider at each get(). This factory stores no database, so the module method alone decides
 * whether a call reuses an open database or opens another.
 */
package buzz.binge.mobile.di.module;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MovieDbModule_ProvideTvMazeDatabaseFactory implements Factory<SQLiteDatabase> {
  private final MovieDbModule module;

  private final Provider<Context> contextProvider;

  public MovieDbModule_ProvideTvMazeDatabaseFactory(
      MovieDbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SQLiteDatabase get() {
    // The Context is resolved only when a database is requested.
    return provideTvMazeDatabase(module, contextProvider.get());
  }

  public static MovieDbModule_ProvideTvMazeDatabaseFactory create(
      MovieDbModule module, Provider<Context> contextProvider) {
    return new MovieDbModule_ProvideTvMazeDatabaseFactory(module, contextProvider);
  }

  /**
   * Static route for callers holding the module and a Context. If the module returns null,
   * checkNotNullFromProvides throws NullPointerException.
   */
  public static SQLiteDatabase provideTvMazeDatabase(MovieDbModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideTvMazeDatabase(context));
  }
}
