package buzz.binge.mobile.model.cast

import com.google.gson.annotations.SerializedName

/**
 * Custom data sent with a cast item: the customer token the receiver uses to fetch the stream.
 */
data class CustomData(
    @SerializedName("token")
    val token: String?
)
