/*
 * Pairs a customer's saved playback position with a product, typed as the movielist_category
 * Product rather than this package's Product.
 */
package buzz.binge.mobile.model.continue_watch

data class ProgressStatu(
    val customer_id: Int,
    val position: Int,
    val product: buzz.binge.mobile.model.movielist_category.Product,
    val product_id: Int
)
