/*
 * Ties one customer to one product by id as a wish-list entry.
 */
package buzz.binge.mobile.model.wishlist

data class WishList(
    val customer_id: Int,
    val id: Int,
    val product_id: Int
)
