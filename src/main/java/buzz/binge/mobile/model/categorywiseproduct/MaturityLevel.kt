/*
 * Immutable record pairing a numeric id with its title text.
 */
package buzz.binge.mobile.model.categorywiseproduct

data class MaturityLevel(
    val id: Int,
    val title: String
)
