/*
 * Builds the category-search graph on top of the application component, using the database and
 * context modules, and fills the fields of ActivityCategorySearch.
 */
package buzz.binge.mobile.screenX.category_search.di.component;

import buzz.binge.mobile.di.component.ApplicationComponent;
import buzz.binge.mobile.screenX.category_search.ActivityCategorySearch;
import buzz.binge.mobile.screenX.category_search.di.module.CategorySearchContextProvider;
import buzz.binge.mobile.screenX.category_search.di.module.CategorySearchDetailsModule;
import dagger.Component;

@Component(dependencies = ApplicationComponent.class,
        modules = {CategorySearchDetailsModule.class, CategorySearchContextProvider.class})
public interface CategorySearchComponent {

    ApplicationComponent getApplicationComponet();

    void setApplicationComponet(ApplicationComponent applicationComponet);

    // Sets the activity's injected fields; it must run before the activity reads any of them.
    void inject(ActivityCategorySearch activityCategorySearch);
}
