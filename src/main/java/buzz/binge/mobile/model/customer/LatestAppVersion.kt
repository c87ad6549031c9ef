/*
 * Describes an app version by id, code, name, description and an instant_app_update integer.
 */
package buzz.binge.mobile.model.customer

@Suppress("PropertyName")
data class LatestAppVersion(
    val description: String,
    val id: Int,
    val instant_app_update: Int,
    val version_code: Int,
    val version_name: String
)
