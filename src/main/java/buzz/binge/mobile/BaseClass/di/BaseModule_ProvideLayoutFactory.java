/*
 * Dagger Factory that produces a LinearLayoutManager from BaseModule.provideLayout, using a
 * Context taken from the injected Provider.
 */
package buzz.binge.mobile.BaseClass.di;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModule_ProvideLayoutFactory
    implements Factory<LinearLayoutManager> {
  private final BaseModule module;

  private final Provider<Context> contextProvider;

  public BaseModule_ProvideLayoutFactory(BaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LinearLayoutManager get() {
    // A fresh Context is requested from the provider on every call. The module's result passes
    // through Dagger's not-null check before it is returned, and this class keeps no instance
    // between calls.
    return provideLayout(module, contextProvider.get());
  }

  public static BaseModule_ProvideLayoutFactory create(BaseModule module,
      Provider<Context> contextProvider) {
    return new BaseModule_ProvideLayoutFactory(module, contextProvider);
  }

  public static LinearLayoutManager provideLayout(BaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLayout(context));
  }
}
