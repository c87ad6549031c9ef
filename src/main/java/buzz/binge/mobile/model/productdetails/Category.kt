/*
 * Carries a category's numeric ids, display name, slug, ordering number and two image path
 * strings.
 */
package buzz.binge.mobile.model.productdetails

data class Category(
    val content_type_id: Int,
    val id: Int,
    val image: String,
    val name: String,
    val order_no: Int,
    val slug: String,
    val thumb_path: String,
    val type_id: Int
)
