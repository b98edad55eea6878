// Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx.Firebase, firebase-common-ktx), which the
// Firebase stand-ins hang their extensions on; the served firebase-common needs a Google services config.
package com.google.firebase.ktx

object Firebase
