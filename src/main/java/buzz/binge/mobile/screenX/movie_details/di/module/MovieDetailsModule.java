package buzz.binge.mobile.screenX.movie_details.di.module;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.Module;
import dagger.Provides;

/** A vertical list layout for the detail screen's lists; a new one each time. */
@Module(includes = MovieDetailsContextProvider.class)
public class MovieDetailsModule {

    @Provides
    public LinearLayoutManager provideLayout(Context context) {
        return new LinearLayoutManager(context);
    }
}
