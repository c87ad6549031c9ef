/*
 * Returns the Gson from GsonProvider.provideGson. It needs no input besides the module, and it
 * keeps no instance between get() calls.
 */
package buzz.binge.mobile.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonProvider_ProvideGsonFactory implements Factory<Gson> {
  private final GsonProvider module;

  public GsonProvider_ProvideGsonFactory(GsonProvider module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static GsonProvider_ProvideGsonFactory create(GsonProvider module) {
    return new GsonProvider_ProvideGsonFactory(module);
  }

  /**
   * The module is called directly, and a null return throws NullPointerException.
   */
  public static Gson provideGson(GsonProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
