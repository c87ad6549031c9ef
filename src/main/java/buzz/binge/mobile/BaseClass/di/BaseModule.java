/*
 * Dagger module that builds the Room database and a list layout manager from the injected Context;
 * neither method is scoped, so each injection point gets its own new instance.
 */
package buzz.binge.mobile.BaseClass.di;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.room.Room;

import buzz.binge.mobile.database.MovieDatabase;
import dagger.Module;
import dagger.Provides;

@Module
public class BaseModule {

    @Provides
    public MovieDatabase provideDataBase(Context context) {
        // Destructive fallback wipes the tables on a schema version change that has no migration,
        // and main-thread queries let the DAO be called from the UI thread.
        return Room.databaseBuilder(context, MovieDatabase.class, "movies.db")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
    }

    @Provides
    public LinearLayoutManager provideLayout(Context context) {
        return new LinearLayoutManager(context);
    }
}
