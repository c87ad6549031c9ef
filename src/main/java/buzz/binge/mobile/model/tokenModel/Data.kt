/*
 * Immutable bundle of five string fields, carried as the data payload inside TokenModel.
 */
package buzz.binge.mobile.model.tokenModel

data class Data(
    val clientName: String,
    val drmPolicy: String,
    val issueTime: String,
    val oriToken: String,
    val signedHash: String
)
