/*
 * Carries the few item fields a continue-watching entry needs: ids, name, free_or_premium value
 * and thumbnail path.
 */
package buzz.binge.mobile.model.continue_watch

data class Product(
    val content_type_id: Int,
    val free_or_premium: Int,
    val id: Int,
    val name: String,
    val thumb_path: String
)
