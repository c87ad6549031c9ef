/*
 * Fills the injectable fields of ten activities, including subscription, TVOD, splash and licence
 * screens, from a parent ApplicationComponent. A caller gets a Builder, supplies the parent, calls
 * build, then passes an activity to the matching inject overload. Each overload hands off to a
 * private helper, which reads providers from the parent and writes them into the activity through
 * that activity's MembersInjector. Nothing is kept between calls: each injection asks the parent
 * again and builds a new repository.
 */
package buzz.binge.mobile.di.component;

import buzz.binge.mobile.screen.subscription.BKashSubscriptionActivity;
import buzz.binge.mobile.screen.subscription.BKashSubscriptionActivity_MembersInjector;
import buzz.binge.mobile.screen.subscription.BKashWebViewActivity;
import buzz.binge.mobile.screen.subscription.BKashWebViewActivity_MembersInjector;
import buzz.binge.mobile.screen.subscription.GiftVoucherActivity;
import buzz.binge.mobile.screen.subscription.GiftVoucherActivity_MembersInjector;
import buzz.binge.mobile.screenX.AppDataSource;
import buzz.binge.mobile.screenX.AppDataSourceRepository;
import buzz.binge.mobile.screenX.baseclass.BaseSplashScreenActivity;
import buzz.binge.mobile.screenX.baseclass.BaseUserStatusActivity;
import buzz.binge.mobile.screenX.baseclass.BaseUserStatusActivity_MembersInjector;
import buzz.binge.mobile.screenX.more_products.MoreProductsActivity;
import buzz.binge.mobile.screenX.privacy.LicenceActivity;
import buzz.binge.mobile.screenX.privacy.LicenceActivity_MembersInjector;
import buzz.binge.mobile.screenX.tvod.TvodContentListActivity;
import buzz.binge.mobile.screenX.tvod.TvodCustomerSubscribePackListActivity;
import buzz.binge.mobile.screenX.tvod.TvodCustomerSubscribePackListActivity_MembersInjector;
import buzz.binge.mobile.screenX.tvod.TvodSubscriptionActivity;
import buzz.binge.mobile.screenX.tvod.TvodSubscriptionActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerCommonViewComponent implements CommonViewComponent {
  /**
   * The only state in the component; every dependency is read from it on demand. It is final and
   * set once through the Builder, so a built component cannot be pointed at another parent.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private, so Builder.build, which has already checked that the parent is present, is the only
   * way to create one.
   */
  private DaggerCommonViewComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new AppDataSource on every call from the parent's API interface and DAO. Dagger's
   * checkNotNullFromComponent throws NullPointerException if either provision method returns null,
   * so a misconfigured parent fails here rather than later inside the activity.
   */
  private AppDataSource appDataSource() {
    return new AppDataSource(Preconditions.checkNotNullFromComponent(applicationComponent.getApiInterface()),Preconditions.checkNotNullFromComponent(applicationComponent.getMoviewDao()));
  }

  /**
   * Returns a fresh repository on every call, with no caching, so two activities injected one
   * after another get distinct repository and data source objects. Arguments are evaluated left to
   * right: the data source first (API interface, then DAO), then preference, Gson and API cache
   * preference. The first null among them aborts with NullPointerException.
   */
  private AppDataSourceRepository appDataSourceRepository() {
    return new AppDataSourceRepository(appDataSource(),Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()),Preconditions.checkNotNullFromComponent(applicationComponent.getGson()),Preconditions.checkNotNullFromComponent(applicationComponent.getApiCachePref()));
  }

  /**
   * Each public overload only delegates. Java picks the overload from the argument's static type,
   * so a subclass passed as BaseUserStatusActivity gets only the three base fields and nothing
   * declared solely on the subclass.
   */
  @Override
  public void inject(GiftVoucherActivity activity) {
    injectGiftVoucherActivity(activity);
  }

  @Override
  public void inject(BaseSplashScreenActivity activity) {
    injectBaseSplashScreenActivity(activity);
  }

  @Override
  public void inject(BaseUserStatusActivity activity) {
    injectBaseUserStatusActivity(activity);
  }

  @Override
  public void inject(BKashSubscriptionActivity activity) {
    injectBKashSubscriptionActivity(activity);
  }

  @Override
  public void inject(BKashWebViewActivity activity) {
    injectBKashWebViewActivity(activity);
  }

  @Override
  public void inject(TvodContentListActivity activity) {
    injectTvodContentListActivity(activity);
  }

  @Override
  public void inject(TvodSubscriptionActivity activity) {
    injectTvodSubscriptionActivity(activity);
  }

  @Override
  public void inject(TvodCustomerSubscribePackListActivity activity) {
    injectTvodCustomerSubscribePackListActivity(activity);
  }

  @Override
  public void inject(MoreProductsActivity activity) {
    injectMoreProductsActivity(activity);
  }

  @Override
  public void inject(LicenceActivity activity) {
    injectLicenceActivity(activity);
  }

  /**
   * Preference is written before the repository is built. If building the repository throws, the
   * activity is left with preference set and repository unset.
   */
  private GiftVoucherActivity injectGiftVoucherActivity(GiftVoucherActivity instance) {
    GiftVoucherActivity_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    GiftVoucherActivity_MembersInjector.injectRepository(instance, appDataSourceRepository());
    return instance;
  }

  /**
   * The splash activity is filled through BaseUserStatusActivity's injector. It receives the same
   * API interface, preference and repository as BaseUserStatusActivity, and no members through an
   * injector of its own.
   */
  private BaseSplashScreenActivity injectBaseSplashScreenActivity(
      BaseSplashScreenActivity instance) {
    BaseUserStatusActivity_MembersInjector.injectApiInterface(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getApiInterface()));
    BaseUserStatusActivity_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    BaseUserStatusActivity_MembersInjector.injectRepository(instance, appDataSourceRepository());
    return instance;
  }

  /**
   * Writes all three members in a fixed order: API interface, preference, repository. A null from
   * a later provider leaves the earlier fields already assigned.
   */
  private BaseUserStatusActivity injectBaseUserStatusActivity(BaseUserStatusActivity instance) {
    BaseUserStatusActivity_MembersInjector.injectApiInterface(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getApiInterface()));
    BaseUserStatusActivity_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    BaseUserStatusActivity_MembersInjector.injectRepository(instance, appDataSourceRepository());
    return instance;
  }

  /**
   * Like the gift voucher path, this injects only preference and repository; no API interface is
   * set on this activity.
   */
  private BKashSubscriptionActivity injectBKashSubscriptionActivity(
      BKashSubscriptionActivity instance) {
    BKashSubscriptionActivity_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    BKashSubscriptionActivity_MembersInjector.injectRepository(instance, appDataSourceRepository());
    return instance;
  }

  /**
   * Same two-member pattern: a preference read from the parent and a newly built repository.
   */
  private BKashWebViewActivity injectBKashWebViewActivity(BKashWebViewActivity instance) {
    BKashWebViewActivity_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    BKashWebViewActivity_MembersInjector.injectRepository(instance, appDataSourceRepository());
    return instance;
  }

  /**
   * Uses BaseUserStatusActivity's injector, like the splash and base activities, so this activity
   * gets the API interface as well.
   */
  private TvodContentListActivity injectTvodContentListActivity(TvodContentListActivity instance) {
    BaseUserStatusActivity_MembersInjector.injectApiInterface(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getApiInterface()));
    BaseUserStatusActivity_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    BaseUserStatusActivity_MembersInjector.injectRepository(instance, appDataSourceRepository());
    return instance;
  }

  /**
   * Only preference and repository; the repository object is new and not shared with any other
   * injected activity.
   */
  private TvodSubscriptionActivity injectTvodSubscriptionActivity(
      TvodSubscriptionActivity instance) {
    TvodSubscriptionActivity_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    TvodSubscriptionActivity_MembersInjector.injectRepository(instance, appDataSourceRepository());
    return instance;
  }

  /**
   * Same preference-then-repository order as the other two-member activities.
   */
  private TvodCustomerSubscribePackListActivity injectTvodCustomerSubscribePackListActivity(
      TvodCustomerSubscribePackListActivity instance) {
    TvodCustomerSubscribePackListActivity_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    TvodCustomerSubscribePackListActivity_MembersInjector.injectRepository(instance, appDataSourceRepository());
    return instance;
  }

  /**
   * Filled through BaseUserStatusActivity's injector with API interface, preference and
   * repository, in that order.
   */
  private MoreProductsActivity injectMoreProductsActivity(MoreProductsActivity instance) {
    BaseUserStatusActivity_MembersInjector.injectApiInterface(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getApiInterface()));
    BaseUserStatusActivity_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    BaseUserStatusActivity_MembersInjector.injectRepository(instance, appDataSourceRepository());
    return instance;
  }

  /**
   * Preference, then a freshly constructed repository; no API interface is injected here.
   */
  private LicenceActivity injectLicenceActivity(LicenceActivity instance) {
    LicenceActivity_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    LicenceActivity_MembersInjector.injectRepository(instance, appDataSourceRepository());
    return instance;
  }

  /**
   * Collects the single required dependency. Its constructor is private, so instances come only
   * from the outer builder() method.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Rejects null immediately with NullPointerException. Calling it a second time replaces the
     * earlier parent.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationComponent was never set. Each call creates a new
     * component that shares the same parent.
     */
    public CommonViewComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCommonViewComponent(applicationComponent);
    }
  }
}
