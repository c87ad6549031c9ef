/*
 * Holds an id, an active flag kept as an Int, an order number and a title.
 */
package buzz.binge.mobile.model.productdetails

data class Genry(
    val id: Int,
    val is_active: Int,
    val order_no: Int,
    val title: String
)
