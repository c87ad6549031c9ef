/*
 * Pairs an operator string with its connection type string.
 */
package buzz.binge.mobile.model.customer

data class CustomerOperatorDetail(
    val operator: String,
    val connectionType: String
)
