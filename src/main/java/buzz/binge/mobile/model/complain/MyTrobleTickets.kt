/*
 * Bundles a list of Ticket records with a success flag and message text.
 */
package buzz.binge.mobile.model.complain

data class MyTrobleTickets(
    val is_success: Boolean,
    val message: String,
    val tickets: List<Ticket>
)
