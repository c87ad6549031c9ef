/*
 * Content type id and name; the name may be null.
 */
package buzz.binge.mobile.model.contentDetails

data class ContentType(
    val id: Int,
    val name: String?
)
