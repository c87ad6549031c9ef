/*
 * Fills a GenreFilteredContentActivity with a preference and a repository, both drawn from a
 * parent ApplicationComponent. The Builder must receive the parent before build. After that, each
 * inject call reads the preference again and constructs a new AppDataSource and
 * AppDataSourceRepository, so no injected object is cached inside this component.
 */
package buzz.binge.mobile.di.component;

import buzz.binge.mobile.screenX.AppDataSource;
import buzz.binge.mobile.screenX.AppDataSourceRepository;
import buzz.binge.mobile.screenX.genre_content.GenreFilteredContentActivity;
import buzz.binge.mobile.screenX.genre_content.GenreFilteredContentActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerGenreFilteredContentActivityComponent implements GenreFilteredContentActivityComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerGenreFilteredContentActivityComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call creates a new data source. checkNotNullFromComponent turns a null API interface or
   * DAO into a NullPointerException.
   */
  private AppDataSource appDataSource() {
    return new AppDataSource(Preconditions.checkNotNullFromComponent(applicationComponent.getApiInterface()),Preconditions.checkNotNullFromComponent(applicationComponent.getMoviewDao()));
  }

  /**
   * Evaluated left to right: data source, preference, Gson, API cache preference. The first null
   * provider stops construction.
   */
  private AppDataSourceRepository appDataSourceRepository() {
    return new AppDataSourceRepository(appDataSource(),Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()),Preconditions.checkNotNullFromComponent(applicationComponent.getGson()),Preconditions.checkNotNullFromComponent(applicationComponent.getApiCachePref()));
  }

  @Override
  public void inject(GenreFilteredContentActivity activity) {
    injectGenreFilteredContentActivity(activity);
  }

  /**
   * Preference is assigned before the repository, so a failure while building the repository
   * leaves the preference field already set.
   */
  private GenreFilteredContentActivity injectGenreFilteredContentActivity(
      GenreFilteredContentActivity instance) {
    GenreFilteredContentActivity_MembersInjector.injectPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreference()));
    GenreFilteredContentActivity_MembersInjector.injectRepository(instance, appDataSourceRepository());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Null throws NullPointerException here rather than surfacing later at build time.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if the parent was never set; each call yields a separate
     * component.
     */
    public GenreFilteredContentActivityComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerGenreFilteredContentActivityComponent(applicationComponent);
    }
  }
}
