/*
 * Holds the parsed category list together with the response's success flag and message.
 */
package buzz.binge.mobile.model.category_all

data class CategoryAllModel(
    val categories: List<Category>,
    val is_success: Boolean,
    val message: String
)
