/*
 * Stand-in for the Firebase common Kotlin extensions (com.google.firebase:firebase-common-ktx),
 * not the real library: Firebase is not served here. Only the receiver object for the
 * Firebase.analytics / Firebase.dynamicLinks extensions.
 */
package com.google.firebase.ktx

/** Receiver of the Firebase service extensions. */
object Firebase
