/*
 * Pairs a success flag and a message with the Products they describe.
 */
package buzz.binge.mobile.model.all_product

data class AllProductModel(
    val is_success: Boolean,
    val message: String,
    val products: Products
)
