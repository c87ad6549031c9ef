/*
 * Fills a DashBoard activity's API interface, preference and repository from a parent
 * ApplicationComponent, writing all three through BaseUserStatusActivity's injector. Callers build
 * the component through Builder with the parent set, then call inject. Every injection rebuilds
 * the data source and repository from the parent's providers; no other state is kept.
 */
package buzz.binge.mobile.di.component;

import buzz.binge.mobile.screenX.AppDataSource;
import buzz.binge.mobile.screenX.AppDataSourceRepository;
import buzz.binge.mobile.screenX.baseclass.BaseUserStatusActivity_MembersInjector;
import buzz.binge.mobile.screenX.dashboard.DashBoard;

import dagger.internal.Preconditions;

public final class DaggerDashBoardComponent implements DashBoardComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerDashBoardComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new data source is built per call; a null API interface or DAO from the parent throws
   * NullPointerException.
   */
  private AppDataSource appDataSource() {
    return new AppDataSource(Preconditions.checkNotNullFromComponent(applicationComponent.getApiInterface()),Preconditions.checkNotNullFromComponent(applicationComponent.getMoviewDao()));
  }

  /**
   * The data source is built first, then preference, Gson and API cache preference are read;
   * nothing is reused between injections.
   */
  private AppDataSourceRepository appDataSourceRepository() {
    return new AppDataSourceRepository(appDataSource(),Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()),Preconditions.checkNotNullFromComponent(applicationComponent.getGson()),Preconditions.checkNotNullFromComponent(applicationComponent.getApiCachePref()));
  }

  @Override
  public void inject(DashBoard activity) {
    injectDashBoard(activity);
  }

  /**
   * API interface and preference are written before the repository is built, so a failure while
   * building the repository leaves those two already set.
   */
  private DashBoard injectDashBoard(DashBoard instance) {
    BaseUserStatusActivity_MembersInjector.injectApiInterface(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getApiInterface()));
    BaseUserStatusActivity_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    BaseUserStatusActivity_MembersInjector.injectRepository(instance, appDataSourceRepository());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Null is rejected at once, so build can only fail when this method was never called.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when no parent was supplied; otherwise it returns a new
     * component bound to that parent.
     */
    public DashBoardComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDashBoardComponent(applicationComponent);
    }
  }
}
