/*
 * Carries a success flag, message and an operator detail that may be null.
 */
package buzz.binge.mobile.model.customer

data class CustomerOperator(
    val is_success: Boolean,
    val message: String,
    val operatorDetails: CustomerOperatorDetail?
)
