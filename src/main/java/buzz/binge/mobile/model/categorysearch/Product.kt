/*
 * Immutable record of a product's id, name, thumbnail path and integer type codes.
 */
package buzz.binge.mobile.model.categorysearch

data class Product(
    val content_type_id: Int,
    val free_or_premium: Int,
    val id: Int,
    val name: String,
    val thumb_path: String
)
