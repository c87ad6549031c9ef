/*
 * Room DAO over the three tables of movies.db: playback positions by movieId, per-day watch time
 * rows and My List entries. The key of uses_history is an auto id, so inserting a date that is
 * already stored adds a second row. getUserHistoryByDate then returns just one of those rows
 * because of LIMIT 1.
 */
package buzz.binge.mobile.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MovieDao {

    /**
     * REPLACE deletes the stored row with the same movieId and inserts the new one, so every
     * column is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMovie(Movies movie);

    /**
     * Changes no row when the movieId is not stored yet.
     */
    @Query("UPDATE movies SET timeWatched = :timeWatched WHERE movieId = :movieId")
    void updateWatchedTime(String movieId, String timeWatched);

    @Query("DELETE FROM movies WHERE movieId = :movieId")
    void deleteByMovieId(String movieId);

    /** Saved position of the movie, or null when it was never played. */
    @Query("SELECT timeWatched FROM movies WHERE movieId = :movieId")
    String getTimeWatched(String movieId);

    @Query("SELECT * FROM uses_history WHERE dateWithMonth = :dateWithMonth LIMIT 1")
    UsesHistory getUserHistoryByDate(String dateWithMonth);

    @Insert
    void insertUsesHistory(UsesHistory usesHistory);

    @Query("UPDATE uses_history SET timeWatched = :timeWatched WHERE dateWithMonth = :dateWithMonth")
    void updateWatchedTimeInUsesHistory(String dateWithMonth, String timeWatched);

    /**
     * Text order of yyyy/MM/dd strings matches date order, so descending puts the newest day
     * first.
     */
    @Query("SELECT * FROM uses_history ORDER BY dateWithMonth DESC")
    List<UsesHistory> fetchAllUsesHistory();

    @Query("DELETE FROM uses_history")
    void deleteALLFromUsersHistory();

    /** Returns the new row id, or -1 when the movie is already in the list. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertMyListMovie(MyListMovie myListMovie);

    @Query("DELETE FROM my_list_movie WHERE movieId = :movieId")
    void deleteMyListMovieByMovieId(String movieId);
}
