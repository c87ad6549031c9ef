/*
 * Holds a response that lists wallets as strings, which Gson reads from the JSON key
 * bkashWalletList, next to its own success flag and message.
 */
package buzz.binge.mobile.model.bkash_subscription

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class BkashCustomerList(val is_success:Boolean, val message:String, @SerializedName("bkashWalletList") val bkashWalletList: ArrayList<String>)
