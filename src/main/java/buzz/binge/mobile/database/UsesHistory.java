/*
 * Room entity for uses_history; its key is an auto id and not the date, so nothing in the schema
 * keeps one row per day.
 */
package buzz.binge.mobile.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Watch time of one day (dateWithMonth "yyyy/MM/dd"); timeWatched is whole minutes as text.
 */
@Entity(tableName = "uses_history")
public class UsesHistory {
    /**
     * The constructor leaves this at 0, which Room treats as unset on insert and replaces with the
     * next generated id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String msisdn;
    public String dateWithMonth;
    public String timeWatched;
    public String movieName;

    public UsesHistory(String msisdn, String dateWithMonth, String timeWatched, String movieName) {
        this.msisdn = msisdn;
        this.dateWithMonth = dateWithMonth;
        this.timeWatched = timeWatched;
        this.movieName = movieName;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getDateWithMonth() {
        return dateWithMonth;
    }

    public String getTimeWatched() {
        return timeWatched;
    }

    public String getMovieName() {
        return movieName;
    }
}
