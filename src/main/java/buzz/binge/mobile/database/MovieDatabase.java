package buzz.binge.mobile.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * Local store "movies.db": playback positions, daily watch time and the device's "My List".
 */
@Database(entities = {Movies.class, UsesHistory.class, MyListMovie.class}, version = 1, exportSchema = false)
public abstract class MovieDatabase extends RoomDatabase {

    public abstract MovieDao getMovieDao();
}
