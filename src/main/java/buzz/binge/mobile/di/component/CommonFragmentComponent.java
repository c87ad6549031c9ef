/*
 * Dependent component that injects the dashboard fragments, and one activity, from the bindings
 * ApplicationComponent exposes. It declares no modules or scope of its own.
 */
package buzz.binge.mobile.di.component;

import buzz.binge.mobile.screenX.dashboard.fragment.myfavorite.FragmentMyFavorite;
import buzz.binge.mobile.screenX.dashboard.fragment.tv.BaseTvActivity;
import com.landalin.robireel.screen.dashboard.fragment.home.HomeFragment;
import com.landalin.robireel.screen.dashboard.fragment.more.MoreFragment;
import com.landalin.robireel.screen.dashboard.fragment.tv.BingeOriginalFragment;
import com.landalin.robireel.screen.dashboard.fragment.tv.WatchTvFragment;
import dagger.Component;

@Component(dependencies = ApplicationComponent.class)
public interface CommonFragmentComponent {

    void injectWatchTvFragment(WatchTvFragment fragment);

    void injectFragmentMyFavorite(FragmentMyFavorite fragment);

    void injectHomeFragment(HomeFragment fragment);

    void injectMoreFragment(MoreFragment fragment);

    /**
     * Takes an activity, not a fragment.
     */
    void injectBaseTvFragment(BaseTvActivity activity);

    void injectBingeOriginalFragment(BingeOriginalFragment fragment);
}
