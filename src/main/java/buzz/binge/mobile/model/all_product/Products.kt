/*
 * Pairs a Product list with a separate total that nothing here ties to the list size.
 */
package buzz.binge.mobile.model.all_product

data class Products(
    val products: List<Product>,
    val total: Int
)
