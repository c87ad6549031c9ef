/*
 * Links one genre id to one product id, both plain Int values.
 */
package buzz.binge.mobile.model.all_product

data class GenreProducts(
    val genreId: Int,
    val productId: Int
)
