/*
 * Tells Dagger how to build the Room movie database from the injected Context and how to take the
 * MovieDao from that database. Both methods are marked @ApplicatoScope, so the component can reuse
 * one instance of each.
 */
package buzz.binge.mobile.database.di;

import android.content.Context;

import androidx.room.Room;

import buzz.binge.mobile.database.MovieDao;
import buzz.binge.mobile.database.MovieDatabase;
import buzz.binge.mobile.di.scope.ApplicatoScope;

import dagger.Provides;

@dagger.Module
public class MovieModule {

    @ApplicatoScope
    @Provides
    public MovieDatabase provideMovieDataBase(Context context) {
        // fallbackToDestructiveMigration drops and recreates the tables when the schema version
        // changes and no migration is given, so stored rows are lost on such upgrades.
        // allowMainThreadQueries stops Room from throwing when the DAO is called on the UI thread.
        return Room.databaseBuilder(
                context,
                MovieDatabase.class,
                "movies.db"
        ).fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
    }

    @ApplicatoScope
    @Provides
    public MovieDao provideMovieDao(MovieDatabase movieDatabase) {
        return movieDatabase.getMovieDao();
    }
}
