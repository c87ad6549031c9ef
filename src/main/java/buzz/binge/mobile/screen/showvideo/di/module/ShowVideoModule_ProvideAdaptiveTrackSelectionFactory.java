/*
 * Supplies an AdaptiveTrackSelection.Factory from a ShowVideoModule. Both get() and the static
 * provideAdaptiveTrackSelection call the module's provider method on every request, and create()
 * wraps a module for callers that need a Factory object.
 */
package buzz.binge.mobile.screen.showvideo.di.module;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowVideoModule_ProvideAdaptiveTrackSelectionFactory implements Factory<AdaptiveTrackSelection.Factory> {
  private final ShowVideoModule module;

  public ShowVideoModule_ProvideAdaptiveTrackSelectionFactory(ShowVideoModule module) {
    this.module = module;
  }

  @Override
  public AdaptiveTrackSelection.Factory get() {
    return provideAdaptiveTrackSelection(module);
  }

  public static ShowVideoModule_ProvideAdaptiveTrackSelectionFactory create(
      ShowVideoModule module) {
    return new ShowVideoModule_ProvideAdaptiveTrackSelectionFactory(module);
  }

  public static AdaptiveTrackSelection.Factory provideAdaptiveTrackSelection(ShowVideoModule instance) {
    // Throws NullPointerException if the module's method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdaptiveTrackSelection());
  }
}
