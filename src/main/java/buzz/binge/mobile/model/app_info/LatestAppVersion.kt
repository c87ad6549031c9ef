/*
 * Describes the newest app release; version_code may arrive as null.
 */
package buzz.binge.mobile.model.app_info

data class LatestAppVersion(
    val description: String,
    val id: Int,
    val instant_app_update: Int,
    val version_code: Int?,
    val version_name: String
)
