/*
 * Dagger factory that builds a LinearLayoutManager for the movie details screen by asking
 * MovieDetailsModule for one, passing it a Context taken from an injected Provider. create() wraps
 * the constructor, and get() delegates to the static provideLayout().
 */
package buzz.binge.mobile.screenX.movie_details.di.module;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating instances of {@link LinearLayoutManager} from
 * {@link MovieDetailsModule}.
 *
 */
public final class MovieDetailsModule_ProvideLayoutFactory
    implements Factory<LinearLayoutManager> {
  private final MovieDetailsModule module;

  private final Provider<Context> contextProvider;

  public MovieDetailsModule_ProvideLayoutFactory(
      MovieDetailsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LinearLayoutManager get() {
    // The Context is fetched from its provider on every get() call, so each call builds a layout
    // manager with whatever Context the provider returns at that moment.
    return provideLayout(module, contextProvider.get());
  }

  public static MovieDetailsModule_ProvideLayoutFactory create(
      MovieDetailsModule module, Provider<Context> contextProvider) {
    return new MovieDetailsModule_ProvideLayoutFactory(module, contextProvider);
  }

  /**
   * Proxies {@link MovieDetailsModule#provideLayout(Context)}.
   *
   */
  public static LinearLayoutManager provideLayout(MovieDetailsModule instance, Context context) {
    // A null from the module's provideLayout is rejected here with an exception instead of being
    // handed to the screen.
    return Preconditions.checkNotNullFromProvides(instance.provideLayout(context));
  }
}
