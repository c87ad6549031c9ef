/*
 * Wraps one InvoiceStatus value under the invoice_status property.
 */
package buzz.binge.mobile.model

data class InvoiceStatusModel(
    val invoice_status: InvoiceStatus
)
