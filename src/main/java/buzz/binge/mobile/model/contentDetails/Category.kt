/*
 * Holds a category's ids, name, slug and image strings, separate from the complain package's
 * Category.
 */
package buzz.binge.mobile.model.contentDetails

data class Category(
    val content_type_id: Int,
    val id: Int,
    val image: String,
    val name: String,
    val slug: String,
    val thumb_path: String,
    val type_id: Int
)
