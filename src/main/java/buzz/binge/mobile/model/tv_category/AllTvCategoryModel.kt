/*
 * Pairs a list of Category entries with a success flag and a message.
 */
package buzz.binge.mobile.model.tv_category

data class AllTvCategoryModel(
    val categories: List<Category>,
    val is_success: Boolean,
    val message: String
)
