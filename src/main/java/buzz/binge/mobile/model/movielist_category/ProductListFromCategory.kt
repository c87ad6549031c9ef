/*
 * Wraps the response envelope: is_success and message, plus a nullable data payload holding the
 * category's product list.
 */
package buzz.binge.mobile.model.movielist_category

import com.google.gson.annotations.SerializedName

data class ProductListFromCategory (
    @SerializedName("is_success")
    var isSuccess: Boolean,
    @SerializedName("message")
    var message: String,
    @SerializedName("data")
    var data: MovieListFromCategory ?)
