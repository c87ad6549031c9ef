/*
 * Describes one sign-in provider account with mutable fields; only providerId and uid are
 * required, and profile details default to null.
 */
package buzz.binge.mobile.model

data class SocialAccProviderData(
    var providerId: String,
    var uid: String,
    var displayName: String? = null,
    var email: String? = null,
    var phoneNumber: String? = null,
    var photoURL: String? = null,
)
