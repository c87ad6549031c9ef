/*
 * Shape of an add-to-wish-list response, carrying one WishList entry with its status flag and
 * message.
 */
package buzz.binge.mobile.model.wishlist

data class AddWishListModel(
    val is_success: Boolean,
    val message: String,
    val wish_list: WishList
)
