/*
 * Models the payload for creating a bKash payment as a kind of BKashSubscription, carrying payment
 * details read from the "paymentInfo" JSON key.
 */
package buzz.binge.mobile.model.bkash_subscription.payment

import buzz.binge.mobile.model.bkash_subscription.BKashSubscription
import buzz.binge.mobile.model.bkash_subscription.aggrement_execute.BKashPaymentInfo
import com.google.gson.annotations.SerializedName

data class BKashPaymentCreate(
    @SerializedName("paymentInfo")
    val bKashPaymentCreateInfo: BKashPaymentInfo,
) : BKashSubscription()
