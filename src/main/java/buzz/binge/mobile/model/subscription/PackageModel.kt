/*
 * Response carrying both package configurations and packages, plus a success flag and message.
 */
package buzz.binge.mobile.model.subscription

data class PackageModel(
    val is_success: Boolean,
    val message: String,
    val package_configs: List<PackageConfig>,
    val packages: List<Package>
)
