/*
 * Holds one category as a numeric id paired with title text.
 */
package buzz.binge.mobile.model.complain

data class Category(
    val id: Int,
    val title: String
)
