/*
 * Holds cast media fields that Gson maps to same-named JSON keys, with CustomData nested under
 * "customData".
 */
package buzz.binge.mobile.model.cast

import com.google.gson.annotations.SerializedName

data class Media(
    @SerializedName("contentUrl")
    val contentUrl: String,
    @SerializedName("streamType")
    val streamType: String,
    @SerializedName("customData")
    val customData: CustomData,
)
