/*
 * Wraps a cast Media object under the JSON key "media" for Gson.
 */
package buzz.binge.mobile.model.cast

import com.google.gson.annotations.SerializedName

data class GoogleCastCustomData(
    @SerializedName("media")
    var media: Media,
)
