/*
 * Passes a Context given at construction into the graph, where CategorySearchDetailsModule builds
 * its database and layout manager from it.
 */
package buzz.binge.mobile.screenX.category_search.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class CategorySearchContextProvider {
    private final Context context;

    public CategorySearchContextProvider(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext() {
        return context;
    }
}
