/*
 * Response envelope for one category's products. Every property has a default, so Kotlin emits a
 * no-argument constructor. Gson starts from these defaults, so products stays empty when its key
 * is absent.
 */
package buzz.binge.mobile.model.binge_original

import com.google.gson.annotations.SerializedName

/**
 * Products of one Binge Original category (page/category/products with type "vod").
 */
data class OringinalModel(
    @SerializedName("is_success")
    val isSuccess: Boolean? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * One page of products, with total as the server's count.
     */
    data class Data(
        @SerializedName("products")
        val products: List<Product> = listOf(),
        @SerializedName("total")
        val total: Int? = null
    )

    /**
     * Card fields for one product. All are nullable, so a missing key leaves null.
     */
    data class Product(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("free_or_premium")
        val freeOrPremium: Int? = null,
        @SerializedName("avg_rating")
        val avgRating: Double? = null,
        @SerializedName("director")
        val director: String? = null,
        @SerializedName("artists")
        val artists: String? = null,
        @SerializedName("image_square")
        val imageSquare: String? = null,
        @SerializedName("thumb_path")
        val thumbPath: String? = null
    )
}
