/*
 * Wraps a banner response; Gson fills products from the JSON key banners.
 */
package buzz.binge.mobile.model.banner_product

import com.google.gson.annotations.SerializedName

data class BannerProductModel(
    val is_success: Boolean,
    val message: String,
    @SerializedName("banners")
    val products: List<Product>
)
