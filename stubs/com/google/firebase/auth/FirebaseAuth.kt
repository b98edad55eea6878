// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry serves: holds the
// account that the FirebaseUI stand-in signed in, in memory (no auth service is reached).
package com.google.firebase.auth

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    /** Sign-in as the FirebaseUI stand-in does it: no credential is checked. */
    internal fun signInAs(user: FirebaseUser) {
        currentUser = user
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}
