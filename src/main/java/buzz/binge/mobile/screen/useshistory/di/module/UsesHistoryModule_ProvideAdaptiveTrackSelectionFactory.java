/*
 * A Dagger factory that supplies an AdaptiveTrackSelection.Factory by calling the module's
 * provider method. Each get call asks the module again, and this class caches nothing. A null
 * result from the module causes an exception.
 */
package buzz.binge.mobile.screen.useshistory.di.module;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UsesHistoryModule_ProvideAdaptiveTrackSelectionFactory implements Factory<AdaptiveTrackSelection.Factory> {
  private final UsesHistoryModule module;

  public UsesHistoryModule_ProvideAdaptiveTrackSelectionFactory(UsesHistoryModule module) {
    this.module = module;
  }

  @Override
  public AdaptiveTrackSelection.Factory get() {
    return provideAdaptiveTrackSelection(module);
  }

  /**
   * Static creation point, equivalent to the constructor, for wiring this factory into a
   * component.
   */
  public static UsesHistoryModule_ProvideAdaptiveTrackSelectionFactory create(
      UsesHistoryModule module) {
    return new UsesHistoryModule_ProvideAdaptiveTrackSelectionFactory(module);
  }

  public static AdaptiveTrackSelection.Factory provideAdaptiveTrackSelection(
      UsesHistoryModule instance) {
    // Throws a NullPointerException if the module's provider returns null, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdaptiveTrackSelection());
  }
}
