/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links[-ktx]), not the
 * real library: Firebase is not served here and the link-shortening service is not rebuilt. A
 * "short" link is the long link built locally from what the builder is given.
 */
package com.google.firebase.dynamiclinks

import android.net.Uri

/** A dynamic link: the long form built from a [Builder]. */
class DynamicLink(val uri: Uri) {

    /** Collects the parts of a link; see FirebaseDynamicLinks.shortLinkAsync. */
    class Builder {
        /** The deep link the app opens. */
        var link: Uri? = null

        /** The link domain, e.g. "https://example.page.link". */
        var domainUriPrefix: String? = null

        var androidParams: AndroidParameters? = null

        var socialParams: SocialMetaTagParameters? = null

        /**
         * The long link: domainUriPrefix + "/?link=<link>" with the Android and social parameters
         * as query parameters (apn, amv, st, sd, si), as Firebase lays them out.
         */
        fun buildDynamicLink(): DynamicLink {
            val prefix = domainUriPrefix
            val deepLink = link
            require(!prefix.isNullOrEmpty()) { "domainUriPrefix is not set" }
            require(deepLink != null) { "link is not set" }
            val builder = Uri.parse(prefix.trimEnd('/') + "/").buildUpon()
                .appendQueryParameter("link", deepLink.toString())
            androidParams?.let {
                builder.appendQueryParameter("apn", it.packageName)
                if (it.minimumVersion > 0) builder.appendQueryParameter("amv", it.minimumVersion.toString())
            }
            socialParams?.let {
                it.title?.let { v -> builder.appendQueryParameter("st", v) }
                it.description?.let { v -> builder.appendQueryParameter("sd", v) }
                it.imageUrl?.let { v -> builder.appendQueryParameter("si", v.toString()) }
            }
            return DynamicLink(builder.build())
        }
    }

    class AndroidParameters(val packageName: String, val minimumVersion: Int) {
        class Builder(val packageName: String) {
            /** Lowest app version code that may open the link. */
            var minimumVersion: Int = 0

            fun build() = AndroidParameters(packageName, minimumVersion)
        }
    }

    class SocialMetaTagParameters(val title: String?, val description: String?, val imageUrl: Uri?) {
        class Builder {
            var title: String? = null
            var description: String? = null
            var imageUrl: Uri? = null

            fun build() = SocialMetaTagParameters(title, description, imageUrl)
        }
    }
}
