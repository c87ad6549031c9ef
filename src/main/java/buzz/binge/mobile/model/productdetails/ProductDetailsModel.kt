/*
 * Wraps a success flag and message around a Product, which Gson fills from the JSON key named data
 * rather than the property name.
 */
package buzz.binge.mobile.model.productdetails

import com.google.gson.annotations.SerializedName

data class ProductDetailsModel(
    val is_success: Boolean,
    val message: String,
    @SerializedName("data")
    var product: Product
)
