/*
 * Dependent component with one inject overload per activity, fed only by the bindings
 * ApplicationComponent exposes.
 */
package buzz.binge.mobile.di.component;

import buzz.binge.mobile.screen.subscription.BKashSubscriptionActivity;
import buzz.binge.mobile.screen.subscription.BKashWebViewActivity;
import buzz.binge.mobile.screen.subscription.GiftVoucherActivity;
import buzz.binge.mobile.screenX.baseclass.BaseSplashScreenActivity;
import buzz.binge.mobile.screenX.baseclass.BaseUserStatusActivity;
import buzz.binge.mobile.screenX.more_products.MoreProductsActivity;
import buzz.binge.mobile.screenX.privacy.LicenceActivity;
import buzz.binge.mobile.screenX.tvod.TvodContentListActivity;
import buzz.binge.mobile.screenX.tvod.TvodCustomerSubscribePackListActivity;
import buzz.binge.mobile.screenX.tvod.TvodSubscriptionActivity;
import dagger.Component;

@Component(dependencies = ApplicationComponent.class)
public interface CommonViewComponent {

    /**
     * Dagger picks an overload by the argument's static type, so a subclass of these activities
     * gets only the members of the listed class injected unless it has its own method.
     */
    void inject(GiftVoucherActivity activity);

    void inject(BaseSplashScreenActivity activity);

    void inject(BaseUserStatusActivity activity);

    void inject(BKashSubscriptionActivity activity);

    void inject(BKashWebViewActivity activity);

    void inject(TvodContentListActivity activity);

    void inject(TvodSubscriptionActivity activity);

    void inject(TvodCustomerSubscribePackListActivity activity);

    void inject(MoreProductsActivity activity);

    void inject(LicenceActivity activity);
}
