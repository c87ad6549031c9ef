/*
 * Dagger factory that hands out the Context supplied by a MovieDetailsContextProvider module.
 * get() and the static create and provideContext helpers all lead to the module's
 * provideContext(), whose result must not be null.
 */
package buzz.binge.mobile.screenX.movie_details.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for creating instances of {@link Context} from
 * {@link MovieDetailsContextProvider}.
 *
 */
public final class MovieDetailsContextProvider_ProvideContextFactory implements Factory<Context> {
  private final MovieDetailsContextProvider module;

  public MovieDetailsContextProvider_ProvideContextFactory(
      MovieDetailsContextProvider module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static MovieDetailsContextProvider_ProvideContextFactory create(
      MovieDetailsContextProvider module) {
    return new MovieDetailsContextProvider_ProvideContextFactory(module);
  }

  /**
   * Proxies {@link MovieDetailsContextProvider#provideContext()}.
   *
   */
  public static Context provideContext(MovieDetailsContextProvider instance) {
    // checkNotNullFromProvides throws if the module returns null, so a missing Context fails at
    // injection time rather than later in a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
