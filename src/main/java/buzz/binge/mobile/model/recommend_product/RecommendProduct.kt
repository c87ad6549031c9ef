/*
 * Response shape for recommended products; the annotation maps the list from the JSON key spelled
 * recommmendedProduct.
 */
package buzz.binge.mobile.model.recommend_product

import buzz.binge.mobile.model.movielist_category.Product
import com.google.gson.annotations.SerializedName

data class RecommendProduct(
    val is_success: Boolean,
    val message: String,
    @SerializedName("recommmendedProduct") val recommendedProductList: List<Product>
)
