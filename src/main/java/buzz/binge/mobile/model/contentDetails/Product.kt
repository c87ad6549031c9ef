/*
 * Holds one content item's details as an immutable value, giving its category, content category
 * and content type both as nested objects and as numeric ids, plus a list of related items.
 * Data-class equality compares every field, including the related_products list.
 */
package buzz.binge.mobile.model.contentDetails

import java.util.ArrayList

/**
 * The Any-typed fields (file size, path, duration, extension) accept any value, so reading them
 * needs a type check or cast.
 */
data class Product(
    val category: Category,
    val category_id: Int,
    val content_category: ContentCategory,
    val content_category_id: Int,
    val content_file_size: Any,
    val content_path: Any,
    val dash_url: String,
    val content_type: ContentType,
    val content_type_id: Int,
    val description: String,
    val duration: Any,
    val file_extension: Any,
    val id: Int,
    val free_or_premium: Int,
    val image: String,
    val name: String,
    val slug: String,
    val status: Int,
    val thumb_path: String,
    val related_products: ArrayList<RelatedProduct>
)
