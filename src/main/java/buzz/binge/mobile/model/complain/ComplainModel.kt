/*
 * Bundles a list of same-package Category entries with a success flag and message.
 */
package buzz.binge.mobile.model.complain

data class ComplainModel(
    val categories: List<Category>,
    val is_success: Boolean,
    val message: String
)
