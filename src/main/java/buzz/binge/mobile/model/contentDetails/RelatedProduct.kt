package buzz.binge.mobile.model.contentDetails

/**
 * A product listed as related to a content-details product.
 */
data class RelatedProduct(
    val id: Int,
    val name: String,
    val thumb_path: String,
    val free_or_premium: Int
)
