/*
 * Holds the story, artist and director text views of the description row, each looked up once at
 * construction.
 */
package buzz.binge.mobile.screenX.movie_details

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import buzz.binge.mobile.R

class ViewHolderDescriptionMovieDetails(itemView: View) : RecyclerView.ViewHolder(itemView) {
   lateinit var description: TextView
    lateinit var artist_name: TextView
    lateinit var director_name: TextView


    /**
     * itemView's layout must contain story, artist_name and director_name.
     */
    init {
        description = itemView.findViewById(R.id.story)
        artist_name = itemView.findViewById(R.id.artist_name)
        director_name = itemView.findViewById(R.id.director_name)
    }
}
