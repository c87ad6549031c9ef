/*
 * An invoice id with its status text, which may be null.
 */
package buzz.binge.mobile.model

data class InvoiceStatus(
    val id: Int,
    val status: String?
)
