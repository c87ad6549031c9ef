/*
 * Carries a rating result: an average score, the customer's rating as text, a success flag and a
 * message.
 */
package buzz.binge.mobile.model

data class RatingSuccessfulModel(
    val avg_rating: Double,
    val customer_rating: String,
    val is_success: Boolean,
    val message: String
)
