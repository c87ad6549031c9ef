/*
 * Category id and name for product details; the name may be null.
 */
package buzz.binge.mobile.model.productdetails

data class ContentCategory(
    val id: Int,
    val name: String?
)
