package buzz.binge.mobile.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the application context to the root component.
 */
@Module
public class ContextProvider {
    private final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext() {
        return context;
    }
}
