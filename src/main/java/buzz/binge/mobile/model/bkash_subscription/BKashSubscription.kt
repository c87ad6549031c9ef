/*
 * Base for the bKash response models, giving every subclass a success flag that defaults to false
 * and a message that defaults to empty.
 */
package buzz.binge.mobile.model.bkash_subscription

open class BKashSubscription {
    var is_success: Boolean = false
        private set

    val message: String = ""
}
