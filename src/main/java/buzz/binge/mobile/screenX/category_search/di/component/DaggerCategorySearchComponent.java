/*
 * Builds the category-search component, which holds only the ApplicationComponent given to its
 * Builder and hands it back from getApplicationComponet. Callers get a Builder from builder(),
 * pass it a non-null ApplicationComponent, and then call build(). If that step is skipped, build()
 * throws. The module setters on the Builder check their argument for null but store nothing, so
 * passing modules does not change the component that is built.
 */
package buzz.binge.mobile.screenX.category_search.di.component;

import buzz.binge.mobile.di.component.ApplicationComponent;
import buzz.binge.mobile.screenX.category_search.ActivityCategorySearch;
import buzz.binge.mobile.screenX.category_search.di.module.CategorySearchContextProvider;
import buzz.binge.mobile.screenX.category_search.di.module.CategorySearchDetailsModule;

import dagger.internal.Preconditions;

public final class DaggerCategorySearchComponent implements CategorySearchComponent {
  /**
   * Set once in the constructor. getApplicationComponet returns this same instance for the
   * component's whole lifetime.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private so that instances come only through Builder.build(), which has already checked the
   * argument.
   */
  private DaggerCategorySearchComponent(ApplicationComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ApplicationComponent getApplicationComponet() {
    return applicationComponent;
  }

  @Override
  public void setApplicationComponet(ApplicationComponent applicationComponet) {

  }

  @Override
  public void inject(ActivityCategorySearch activityCategorySearch) {

  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    @Deprecated
    public Builder categorySearchDetailsModule(CategorySearchDetailsModule categorySearchDetailsModule) {
      Preconditions.checkNotNull(categorySearchDetailsModule);
      return this;
    }

    @Deprecated
    public Builder categorySearchContextProvider(CategorySearchContextProvider categorySearchContextProvider) {
      Preconditions.checkNotNull(categorySearchContextProvider);
      return this;
    }

    /**
     * Required. checkNotNull throws at this call if given null, rather than waiting until build().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException naming ApplicationComponent if
     * applicationComponent was never set.
     */
    public CategorySearchComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCategorySearchComponent(applicationComponent);
    }
  }
}
