/*
 * Supplies dependencies to dashboard screens, a set of fragments plus one activity, by reading
 * from a parent ApplicationComponent given to the Builder. Each inject method sets a preference
 * field and a repository field, and for two targets also an API interface field. The repository is
 * assembled fresh on every injection from the parent's API interface, movie DAO, Gson and two
 * SharedPreferences. Screens therefore never share a repository object, while the objects beneath
 * it come from the parent's caches.
 */
package buzz.binge.mobile.di.component;

import buzz.binge.mobile.screenX.AppDataSource;
import buzz.binge.mobile.screenX.AppDataSourceRepository;
import buzz.binge.mobile.screenX.baseclass.BaseUserStatusActivity_MembersInjector;
import buzz.binge.mobile.screenX.dashboard.fragment.myfavorite.FragmentMyFavorite;
import buzz.binge.mobile.screenX.dashboard.fragment.myfavorite.FragmentMyFavorite_MembersInjector;
import buzz.binge.mobile.screenX.dashboard.fragment.tv.BaseTvActivity;

import com.landalin.robireel.screen.dashboard.fragment.home.HomeFragment;
import com.landalin.robireel.screen.dashboard.fragment.home.HomeFragment_MembersInjector;
import com.landalin.robireel.screen.dashboard.fragment.more.MoreFragment;
import com.landalin.robireel.screen.dashboard.fragment.more.MoreFragment_MembersInjector;
import com.landalin.robireel.screen.dashboard.fragment.tv.BingeOriginalFragment;
import com.landalin.robireel.screen.dashboard.fragment.tv.BingeOriginalFragment_MembersInjector;
import com.landalin.robireel.screen.dashboard.fragment.tv.WatchTvFragment;
import com.landalin.robireel.screen.dashboard.fragment.tv.WatchTvFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerCommonFragmentComponent implements CommonFragmentComponent {
  /**
   * The only source of objects for this component; nothing is cached at this level.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerCommonFragmentComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new AppDataSource on each call. checkNotNullFromComponent throws
   * NullPointerException if the parent returns null for either provision.
   */
  private AppDataSource appDataSource() {
    return new AppDataSource(Preconditions.checkNotNullFromComponent(applicationComponent.getApiInterface()), Preconditions.checkNotNullFromComponent(applicationComponent.getMoviewDao()));
  }

  private AppDataSourceRepository appDataSourceRepository() {
    // Calls appDataSource() again, so each injected screen gets its own repository and data
    // source. The preference argument and the API cache preference are distinct SharedPreferences
    // bindings in the parent.
    return new AppDataSourceRepository(appDataSource(), Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()), Preconditions.checkNotNullFromComponent(applicationComponent.getGson()), Preconditions.checkNotNullFromComponent(applicationComponent.getApiCachePref()));
  }

  @Override
  public void injectWatchTvFragment(WatchTvFragment fragment) {
    injectWatchTvFragment2(fragment);
  }

  @Override
  public void injectFragmentMyFavorite(FragmentMyFavorite fragment) {
    injectFragmentMyFavorite2(fragment);
  }

  @Override
  public void injectHomeFragment(HomeFragment fragment) {
    injectHomeFragment2(fragment);
  }

  @Override
  public void injectMoreFragment(MoreFragment fragment) {
    injectMoreFragment2(fragment);
  }

  /**
   * Despite the method name, the target is an activity; its fields are set through the
   * BaseUserStatusActivity injector it inherits from.
   */
  @Override
  public void injectBaseTvFragment(BaseTvActivity activity) {
    injectBaseTvActivity(activity);
  }

  @Override
  public void injectBingeOriginalFragment(BingeOriginalFragment fragment) {
    injectBingeOriginalFragment2(fragment);
  }

  private WatchTvFragment injectWatchTvFragment2(WatchTvFragment instance) {
    WatchTvFragment_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    WatchTvFragment_MembersInjector.injectRepository(instance, appDataSourceRepository());
    return instance;
  }

  private FragmentMyFavorite injectFragmentMyFavorite2(FragmentMyFavorite instance) {
    FragmentMyFavorite_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    FragmentMyFavorite_MembersInjector.injectRepository(instance, appDataSourceRepository());
    return instance;
  }

  /**
   * HomeFragment also receives the API interface directly. Because the parent does not cache
   * getApiInterface, this object and the one inside the repository come from separate calls.
   */
  private HomeFragment injectHomeFragment2(HomeFragment instance) {
    HomeFragment_MembersInjector.injectApiInterface(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getApiInterface()));
    HomeFragment_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    HomeFragment_MembersInjector.injectRepository(instance, appDataSourceRepository());
    return instance;
  }

  private MoreFragment injectMoreFragment2(MoreFragment instance) {
    MoreFragment_MembersInjector.injectRepository(instance, appDataSourceRepository());
    MoreFragment_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    return instance;
  }

  /**
   * Uses BaseUserStatusActivity_MembersInjector, so the fields set here are the ones declared on
   * that base class.
   */
  private BaseTvActivity injectBaseTvActivity(BaseTvActivity instance) {
    BaseUserStatusActivity_MembersInjector.injectApiInterface(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getApiInterface()));
    BaseUserStatusActivity_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    BaseUserStatusActivity_MembersInjector.injectRepository(instance, appDataSourceRepository());
    return instance;
  }

  private BingeOriginalFragment injectBingeOriginalFragment2(BingeOriginalFragment instance) {
    BingeOriginalFragment_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    BingeOriginalFragment_MembersInjector.injectRepository(instance, appDataSourceRepository());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The parent is mandatory: checkBuilderRequirement throws IllegalStateException if
     * applicationComponent(...) was never called.
     */
    public CommonFragmentComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCommonFragmentComponent(applicationComponent);
    }
  }
}
