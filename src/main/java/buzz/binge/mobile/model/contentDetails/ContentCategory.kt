/*
 * Category id and name for content details; the name may be null.
 */
package buzz.binge.mobile.model.contentDetails

data class ContentCategory(
    val id: Int,
    val name: String?
)
