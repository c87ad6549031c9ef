/*
 * Dagger module that hands out the Context given to its constructor; the component must receive a
 * built instance.
 */
package buzz.binge.mobile.database.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class DatabaseContextProvider {
    private final Context context;

    public DatabaseContextProvider(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext() {
        return context;
    }
}
