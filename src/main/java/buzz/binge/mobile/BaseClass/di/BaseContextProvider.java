/*
 * Dagger module that supplies whatever Context it was constructed with; Dagger cannot build it, so
 * the component must be handed an instance.
 */
package buzz.binge.mobile.BaseClass.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class BaseContextProvider {
    private final Context context;

    public BaseContextProvider(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext() {
        return context;
    }
}
