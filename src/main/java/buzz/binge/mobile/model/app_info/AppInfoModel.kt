/*
 * Holds an app-info response: success flag, message, latest version details.
 */
package buzz.binge.mobile.model.app_info

data class AppInfoModel(
    val is_success: Boolean,
    val latest_app_version: LatestAppVersion,
    val message: String
)
