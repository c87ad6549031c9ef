/*
 * Pairs a numeric id with a title text for one maturity level.
 */
package buzz.binge.mobile.model.productdetails

data class MaturityLevel(
    val id: Int,
    val title: String
)
