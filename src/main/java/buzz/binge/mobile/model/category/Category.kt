/*
 * Mirrors one category record with snake_case property names; deleted_at is typed Any, so readers
 * must check its runtime type.
 */
package buzz.binge.mobile.model.category

data class Category(
    val created_at: String,
    val created_by: Int,
    val deleted_at: Any,
    val content_type_id: Int,
    val id: Int,
    val name: String,
    val slug: String,
    val updated_at: String,
    val updated_by: Int,
    val type_id: Int,
    val image: String
)
