/*
 * Room entity for the movies table, one row per movieId. Room fills it through the constructor,
 * whose parameter names match the field names.
 */
package buzz.binge.mobile.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Playback position of one VOD item; timeWatched is the position in milliseconds as text.
 */
@Entity(tableName = "movies")
public class Movies {
    /**
     * As primary key, movieId is unique, so inserting it again replaces the row under MovieDao's
     * REPLACE rule.
     */
    @PrimaryKey
    @NonNull
    public String movieId;
    public String movieName;
    public String imageUrl;
    public boolean isContinueWatching;
    public String episodeName;
    public String timeWatched;
    public int isPrime;

    public Movies(@NonNull String movieId, String movieName, String imageUrl, boolean isContinueWatching,
                  String episodeName, String timeWatched, int isPrime) {
        this.movieId = movieId;
        this.movieName = movieName;
        this.imageUrl = imageUrl;
        this.isContinueWatching = isContinueWatching;
        this.episodeName = episodeName;
        this.timeWatched = timeWatched;
        this.isPrime = isPrime;
    }
}
