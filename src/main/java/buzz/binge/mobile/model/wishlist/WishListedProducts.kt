/*
 * Shape of a wish-list fetch response, wrapping the product list with its status flag and message.
 */
package buzz.binge.mobile.model.wishlist

data class WishListedProducts(
    val is_success: Boolean,
    val message: String,
    val wish_list: WishListItem
)
