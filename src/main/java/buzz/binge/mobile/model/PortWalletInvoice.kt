/*
 * Carries a payment invoice response whose invoice field nests another PortWalletInvoice.
 */
package buzz.binge.mobile.model

import com.google.gson.annotations.SerializedName

data class PortWalletInvoice(
    @SerializedName("is_success")
    val isSuccess: Boolean,
    val message: String,
    @SerializedName("invoice")
    val invoice: PortWalletInvoice,
    val invoiceNo: String,
    val paymentUrl: String,
)
