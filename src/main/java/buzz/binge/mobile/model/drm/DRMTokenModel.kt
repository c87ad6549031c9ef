/*
 * Wraps a DRM token payload with a success flag and message.
 */
package buzz.binge.mobile.model.drm

data class DRMTokenModel(
    val data: Data,
    val is_success: Boolean,
    val message: String
)
