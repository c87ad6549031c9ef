/*
 * Supplies a BandwidthMeter by calling the ShowVideoModule's provider method on each get(), with
 * no caching here. The static method lets callers skip building the factory.
 */
package buzz.binge.mobile.screen.showvideo.di.module;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowVideoModule_ProvideBandWidthMeterFactory implements Factory<BandwidthMeter> {
  private final ShowVideoModule module;

  public ShowVideoModule_ProvideBandWidthMeterFactory(ShowVideoModule module) {
    this.module = module;
  }

  @Override
  public BandwidthMeter get() {
    return provideBandWidthMeter(module);
  }

  public static ShowVideoModule_ProvideBandWidthMeterFactory create(ShowVideoModule module) {
    return new ShowVideoModule_ProvideBandWidthMeterFactory(module);
  }

  public static BandwidthMeter provideBandWidthMeter(ShowVideoModule instance) {
    // A null from the module's method becomes a NullPointerException here instead of a null meter.
    return Preconditions.checkNotNullFromProvides(instance.provideBandWidthMeter());
  }
}
