/*
 * Fills a NotificationAlertTypeActivity with a preference and a repository taken from a parent
 * ApplicationComponent. Callers create a Builder, pass the parent, build, then inject. Every
 * inject call re-reads the parent's providers and assembles a new AppDataSource and
 * AppDataSourceRepository, so repeated injections never share a repository through this component.
 */
package buzz.binge.mobile.di.component;

import buzz.binge.mobile.screenX.AppDataSource;
import buzz.binge.mobile.screenX.AppDataSourceRepository;
import buzz.binge.mobile.screenX.notification.NotificationAlertTypeActivity;
import buzz.binge.mobile.screenX.notification.NotificationAlertTypeActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerNotificationAlertTypeComponent implements NotificationAlertTypeComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerNotificationAlertTypeComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new data source from the parent's API interface and DAO; a null from either throws
   * NullPointerException.
   */
  private AppDataSource appDataSource() {
    return new AppDataSource(Preconditions.checkNotNullFromComponent(applicationComponent.getApiInterface()),Preconditions.checkNotNullFromComponent(applicationComponent.getMoviewDao()));
  }

  /**
   * Not cached: every call builds a new repository, and a null from any provider aborts with
   * NullPointerException.
   */
  private AppDataSourceRepository appDataSourceRepository() {
    return new AppDataSourceRepository(appDataSource(),Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()),Preconditions.checkNotNullFromComponent(applicationComponent.getGson()),Preconditions.checkNotNullFromComponent(applicationComponent.getApiCachePref()));
  }

  @Override
  public void inject(NotificationAlertTypeActivity activity) {
    injectNotificationAlertTypeActivity(activity);
  }

  /**
   * Preference is written first, then the repository; an exception while building the repository
   * leaves only the preference assigned.
   */
  private NotificationAlertTypeActivity injectNotificationAlertTypeActivity(
      NotificationAlertTypeActivity instance) {
    NotificationAlertTypeActivity_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    NotificationAlertTypeActivity_MembersInjector.injectRepository(instance, appDataSourceRepository());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Rejects null with NullPointerException; a later call overwrites the stored parent.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when the parent is missing; otherwise it returns a new
     * component wrapping that parent.
     */
    public NotificationAlertTypeComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerNotificationAlertTypeComponent(applicationComponent);
    }
  }
}
