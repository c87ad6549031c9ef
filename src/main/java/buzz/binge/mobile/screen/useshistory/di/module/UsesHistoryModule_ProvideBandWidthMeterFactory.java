/*
 * A Dagger factory that supplies a BandwidthMeter by calling the module's provider on each get. A
 * null result is rejected with an exception, and each call returns whatever the module gives, with
 * no caching here.
 */
package buzz.binge.mobile.screen.useshistory.di.module;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UsesHistoryModule_ProvideBandWidthMeterFactory implements Factory<BandwidthMeter> {
  private final UsesHistoryModule module;

  public UsesHistoryModule_ProvideBandWidthMeterFactory(UsesHistoryModule module) {
    this.module = module;
  }

  @Override
  public BandwidthMeter get() {
    // Delegates to the static helper, so the null check applies to every path.
    return provideBandWidthMeter(module);
  }

  public static UsesHistoryModule_ProvideBandWidthMeterFactory create(UsesHistoryModule module) {
    return new UsesHistoryModule_ProvideBandWidthMeterFactory(module);
  }

  public static BandwidthMeter provideBandWidthMeter(UsesHistoryModule instance) {
    // Throws if the module returns null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideBandWidthMeter());
  }
}
