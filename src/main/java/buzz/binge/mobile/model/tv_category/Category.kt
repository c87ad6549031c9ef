/*
 * Immutable record of one category entry; order_by is the only nullable, untyped field, and
 * position is fractional while the ids and sizes are Int.
 */
package buzz.binge.mobile.model.tv_category

data class Category(
    val category_id: Int,
    val category_type: String,
    val created_at: String,
    val id: Int,
    val name: String,
    val order_by: Any?,
    val page_id: Int,
    val page_size: Int,
    val position: Double,
    val tile_type: Int,
    val updated_at: String
)
