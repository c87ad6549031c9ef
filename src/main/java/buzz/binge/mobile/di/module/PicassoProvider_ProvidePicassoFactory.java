/*
 * Supplies a Picasso image loader from PicassoProvider.providePicasso, built with a Context
 * fetched from its provider on each get(). This factory holds no Picasso, so any sharing of one
 * instance must come from the module method or from whatever wraps this factory.
 */
package buzz.binge.mobile.di.module;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PicassoProvider_ProvidePicassoFactory implements Factory<Picasso> {
  private final PicassoProvider module;

  private final Provider<Context> contextProvider;

  public PicassoProvider_ProvidePicassoFactory(
      PicassoProvider module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Picasso get() {
    // The Context is requested only when a Picasso is actually needed.
    return providePicasso(module, contextProvider.get());
  }

  public static PicassoProvider_ProvidePicassoFactory create(
      PicassoProvider module, Provider<Context> contextProvider) {
    return new PicassoProvider_ProvidePicassoFactory(module, contextProvider);
  }

  /**
   * Static path for callers holding the module and a Context. A null from the module raises
   * NullPointerException.
   */
  public static Picasso providePicasso(PicassoProvider instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePicasso(context));
  }
}
