/*
 * Immutable record of an id, title, order number and integer is_active value.
 */
package buzz.binge.mobile.model.categorywiseproduct

data class Genry(
    val id: Int,
    val is_active: Int,
    val order_no: Int,
    val title: String
)
