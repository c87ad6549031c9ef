/*
 * Wraps the wish-listed products in a mutable ArrayList of Wish.
 */
package buzz.binge.mobile.model.wishlist

data class WishListItem(
    val products: ArrayList<Wish>
)
