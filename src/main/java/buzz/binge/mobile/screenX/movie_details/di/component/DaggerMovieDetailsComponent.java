/*
 * Supplies all of BaseContentDetailActivity's injected fields from an ApplicationComponent.
 * Preference, API interface and DAO are taken from it as they are. The repository is built fresh
 * on each inject by wrapping a new AppDataSource, made from that API interface and DAO, together
 * with the preference, Gson and API cache preference. Every value taken from the application
 * component passes checkNotNullFromComponent, so a null fails at injection time rather than later.
 * The builder requires only applicationComponent, and build fails if it was never set.
 */
package buzz.binge.mobile.screenX.movie_details.di.component;

import buzz.binge.mobile.di.component.ApplicationComponent;
import buzz.binge.mobile.screenX.AppDataSource;
import buzz.binge.mobile.screenX.AppDataSourceRepository;
import buzz.binge.mobile.screenX.baseclass.BaseUserStatusActivity_MembersInjector;
import buzz.binge.mobile.screenX.movie_details.BaseContentDetailActivity;
import buzz.binge.mobile.screenX.movie_details.BaseContentDetailActivity_MembersInjector;
import buzz.binge.mobile.screenX.movie_details.di.module.MovieDetailsContextProvider;
import buzz.binge.mobile.screenX.movie_details.di.module.MovieDetailsModule;

import dagger.internal.Preconditions;

public final class DaggerMovieDetailsComponent implements MovieDetailsComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerMovieDetailsComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private AppDataSource appDataSource() {
    // A new AppDataSource on each call; nothing here keeps it, so two injections get two data
    // sources and two repositories.
    return new AppDataSource(Preconditions.checkNotNullFromComponent(applicationComponent.getApiInterface()),Preconditions.checkNotNullFromComponent(applicationComponent.getMoviewDao()));
  }

  private AppDataSourceRepository appDataSourceRepository() {
    return new AppDataSourceRepository(appDataSource(),Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()),Preconditions.checkNotNullFromComponent(applicationComponent.getGson()),Preconditions.checkNotNullFromComponent(applicationComponent.getApiCachePref()));
  }

  @Override
  public void inject(BaseContentDetailActivity activity) {
    injectBaseContentDetailActivity(activity);
  }

  private BaseContentDetailActivity injectBaseContentDetailActivity(
      BaseContentDetailActivity instance) {
    BaseUserStatusActivity_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    BaseUserStatusActivity_MembersInjector.injectApiInterface(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getApiInterface()));
    // The repository is the only value built here rather than fetched from the application
    // component.
    BaseUserStatusActivity_MembersInjector.injectRepository(instance, appDataSourceRepository());
    BaseContentDetailActivity_MembersInjector.injectMovieDao(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getMoviewDao()));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * The modules' bindings are not used by the inject method, so they are checked and dropped.
     */
    @Deprecated
    public Builder movieDetailsModule(MovieDetailsModule movieDetailsModule) {
      Preconditions.checkNotNull(movieDetailsModule);
      return this;
    }

    @Deprecated
    public Builder movieDetailsContextProvider(
        MovieDetailsContextProvider movieDetailsContextProvider) {
      Preconditions.checkNotNull(movieDetailsContextProvider);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null at once, so the check in build only catches a builder where this method was
      // never called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public MovieDetailsComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMovieDetailsComponent(applicationComponent);
    }
  }
}
