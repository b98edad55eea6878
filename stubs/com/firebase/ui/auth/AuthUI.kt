// Stand-in for FirebaseUI Auth (com.firebaseui:firebase-ui-auth; served, but the Firebase libraries it needs are
// not): the sign-in flow is not rebuilt. Its sign-in intent lists the providers asked for; the activity result
// contract (FirebaseAuthUIActivityResultContract) signs in the seed account below at once, with no real account.
package com.firebase.ui.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

class AuthUI private constructor() {
    fun createSignInIntentBuilder() = SignInIntentBuilder()

    fun signOut(context: Context): Task<Void> {
        FirebaseAuth.getInstance().signOut()
        return Tasks.forResult(null)
    }

    class SignInIntentBuilder internal constructor() {
        private var providers: List<IdpConfig> = emptyList()

        fun setIsSmartLockEnabled(enabled: Boolean) = this

        fun setAvailableProviders(providers: List<IdpConfig>) = apply { this.providers = providers }

        fun build(): Intent = Intent(ACTION_SIGN_IN)
            .putExtra(EXTRA_PROVIDERS, providers.map { it.providerId }.toTypedArray())
    }

    class IdpConfig private constructor(val providerId: String) {
        class GoogleBuilder {
            fun build() = IdpConfig("google.com")
        }
    }

    companion object {
        internal const val ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN"
        internal const val EXTRA_PROVIDERS = "providers"

        /** The account every stand-in sign-in gives. */
        internal val SEED_USER = FirebaseUser(uid = "seed-uid", email = "seed@pinto.test", displayName = "Seed User")

        private val shared by lazy { AuthUI() }

        @JvmStatic
        fun getInstance(): AuthUI = shared
    }
}
