/*
 * Pairs a success flag and message with the list of Category records.
 */
package buzz.binge.mobile.model.categorywiseproduct

data class CategoryWiseProduct(
    val categories: List<Category>,
    val is_success: Boolean,
    val message: String
)
