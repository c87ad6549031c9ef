/*
 * Describes the response to an agreement execution, in which Gson fills the field
 * agreementExecuteInfoBKash from the JSON key paymentInfo; the success flag and message come from
 * BKashSubscription.
 */
package buzz.binge.mobile.model.bkash_subscription.aggrement_execute

import buzz.binge.mobile.model.bkash_subscription.BKashSubscription

import com.google.gson.annotations.SerializedName

data class BKashAgreementExecute(
        @SerializedName("paymentInfo") val agreementExecuteInfoBKash: BKashPaymentInfo
) : BKashSubscription()
