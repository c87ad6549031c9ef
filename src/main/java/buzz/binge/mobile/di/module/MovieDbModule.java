package buzz.binge.mobile.di.module;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dagger.Module;
import dagger.Provides;

/**
 * Opens the same "movies.db" file as a plain SQLite database.
 */
@Module
public class MovieDbModule {

    @Provides
    public SQLiteDatabase provideTvMazeDatabase(Context context) {
        return context.openOrCreateDatabase("movies.db", Context.MODE_PRIVATE, null);
    }
}
