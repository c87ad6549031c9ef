/*
 * Wraps a success flag and message around a list of Product records.
 */
package buzz.binge.mobile.model.categorysearch

data class ReelCategoryProduct(
    val is_success:Boolean,
    val message: String,
    val products: List<Product>
)
