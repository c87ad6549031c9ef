/*
 * Holds one ticket's fields; timestamps stay plain strings, and linked category, status, creator
 * and customer appear only as integer ids.
 */
package buzz.binge.mobile.model.complain

data class Ticket(
    val created_at: String,
    val created_by: Int,
    val customer_id: Int,
    val description: String,
    val id: Int,
    val problem_category_id: Int,
    val response: String,
    val status_id: Int,
    val ticketNo: String,
    val title: String,
    val updated_at: String
)
