/*
 * Holds one category's identifiers, order number, image, slug and thumbnail together with its list
 * of products.
 */
package buzz.binge.mobile.model.categorywiseproduct

data class Category(
    val content_type_id: Int,
    val id: Int,
    val image: String,
    val name: String,
    val order_no: Int,
    val products: List<Product>,
    val slug: String,
    val thumb_path: String,
    val type_id: Int
)
