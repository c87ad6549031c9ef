/*
 * Supplies the uses-history graph with a new AdaptiveTrackSelection factory and a
 * DefaultBandwidthMeter. Neither provider is scoped, so a new instance is built on every request.
 */
package buzz.binge.mobile.screen.useshistory.di.module;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.Module;
import dagger.Provides;

@Module
public class UsesHistoryModule {

    @Provides
    public AdaptiveTrackSelection.Factory provideAdaptiveTrackSelection() {
        return new AdaptiveTrackSelection.Factory();
    }

    @Provides
    public BandwidthMeter provideBandWidthMeter() {
        return new DefaultBandwidthMeter();
    }
}
