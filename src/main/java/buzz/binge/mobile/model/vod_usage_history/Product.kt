/*
 * One usage-history record that keeps nested product and status objects beside their raw ids.
 */
package buzz.binge.mobile.model.vod_usage_history

data class Product(
    val created_at: String,
    val customer_id: Int,
    val device_type: String,
    val duration: Int,
    val product: ProductX,
    val product_id: Int,
    val status: Status,
    val status_id: Int
)
