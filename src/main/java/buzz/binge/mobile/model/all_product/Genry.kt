/*
 * One genre entry; each holds a single GenreProducts link, not a list.
 */
package buzz.binge.mobile.model.all_product

data class Genry(
    val genre_products: GenreProducts,
    val id: Int,
    val image: String,
    val order_no: Int,
    val title: String
)
