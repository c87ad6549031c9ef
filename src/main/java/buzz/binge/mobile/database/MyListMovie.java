/*
 * Room entity for my_list_movie, one row per movieId, with getters for reading a saved title's
 * name and image.
 */
package buzz.binge.mobile.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A title the user saved to "My List" on this device.
 */
@Entity(tableName = "my_list_movie")
public class MyListMovie {
    /**
     * Being the key, a repeated movieId conflicts, and insertMyListMovie then ignores the insert.
     */
    @PrimaryKey
    @NonNull
    public String movieId;
    public String movieName;
    public String imageUrl;

    public MyListMovie(@NonNull String movieId, String movieName, String imageUrl) {
        this.movieId = movieId;
        this.movieName = movieName;
        this.imageUrl = imageUrl;
    }

    @NonNull
    public String getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
