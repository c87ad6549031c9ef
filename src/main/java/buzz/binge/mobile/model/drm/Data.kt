/*
 * Carries the DRM token fields as plain strings, without parsing them.
 */
package buzz.binge.mobile.model.drm

data class Data(
    val clientName: String,
    val drmPolicy: String,
    val issueTime: String,
    val oriToken: String,
    val signedHash: String
)
