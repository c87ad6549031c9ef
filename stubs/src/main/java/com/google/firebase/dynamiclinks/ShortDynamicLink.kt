/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links[-ktx]), not the
 * real library: Firebase is not served here and the link-shortening service is not rebuilt. A
 * "short" link is the long link built locally from what the builder is given.
 */
package com.google.firebase.dynamiclinks

import android.net.Uri

/** Result of shortening: here the short link is the long link itself. */
class ShortDynamicLink(val shortLink: Uri?, val previewLink: Uri?) {
    operator fun component1(): Uri? = shortLink
    operator fun component2(): Uri? = previewLink
}
