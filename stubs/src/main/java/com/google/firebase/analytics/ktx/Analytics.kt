/*
 * Stand-in for the Google Analytics for Firebase Kotlin extensions
 * (com.google.firebase:firebase-analytics-ktx), not the real library: Firebase is not served
 * here and analytics is an outside service.
 */
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** The log-only analytics instance. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getDefault()
