/*
 * Gson-mapped genre record that nests itself, holding a single genre and lists of genres.
 */
package buzz.binge.mobile.model.genre

import buzz.binge.mobile.model.movielist_category.Product
import com.google.gson.annotations.SerializedName

data class Genre(
    val id: Int,
    val is_active: Int,
    val order_no: Int,
    val title: String,

    @SerializedName("genries")
    val genres: List<Genre>,

    val is_success: Boolean,
    val message: String,

    @SerializedName("genre")
    val genre: Genre,

    @SerializedName("related_genre")
    val relatedGenreIdList: List<Genre>,

    @SerializedName("products")
    val productList: List<Product>
)
