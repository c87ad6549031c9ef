/*
 * Pairs a Product list with a separately stored total count.
 */
package buzz.binge.mobile.model.vod_usage_history

data class Usages(
    val products: List<Product>,
    val total: Int
)
