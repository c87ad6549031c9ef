/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links[-ktx]), not the
 * real library: Firebase is not served here and the link-shortening service is not rebuilt. A
 * "short" link is the long link built locally from what the builder is given.
 */
package com.google.firebase.dynamiclinks

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder()

    /**
     * Completes at once with the long link as both short link and (with "d=1") preview link; it
     * fails when the builder lacks the link or the domain prefix.
     */
    fun buildShortDynamicLink(builder: DynamicLink.Builder): Task<ShortDynamicLink> {
        return try {
            val longLink = builder.buildDynamicLink().uri
            val preview = longLink.buildUpon().appendQueryParameter("d", "1").build()
            Tasks.forResult(ShortDynamicLink(longLink, preview))
        } catch (e: IllegalArgumentException) {
            Tasks.forException(e)
        }
    }

    companion object {
        private val shared by lazy { FirebaseDynamicLinks() }

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = shared
    }
}
