package buzz.binge.mobile.screenX.movie_details.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/** Provides the detail screen's Context to the detail graph. */
@Module
public class MovieDetailsContextProvider {
    private final Context context;

    public MovieDetailsContextProvider(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext() {
        return context;
    }
}
