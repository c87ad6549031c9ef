/*
 * Holds a success flag, a message and the customer returned for a gift voucher.
 */
package buzz.binge.mobile.model.subscription

import buzz.binge.mobile.model.customer.Customer

data class GiftVoucher(
    val is_success: Boolean,
    val message: String,
    val customer: Customer
)
