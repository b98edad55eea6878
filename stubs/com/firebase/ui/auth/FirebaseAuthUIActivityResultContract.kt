// Stand-in for FirebaseUI Auth's activity result contract (firebase-ui-auth): no sign-in screen is started; a
// sign-in intent from the AuthUI stand-in that offers a provider signs in the seed account and gives RESULT_OK at
// once (RESULT_CANCELED when it offers none).
package com.firebase.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.firebase.auth.FirebaseAuth

class FirebaseAuthUIActivityResultContract : ActivityResultContract<Intent, FirebaseAuthUIAuthenticationResult>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun getSynchronousResult(
        context: Context,
        input: Intent
    ): SynchronousResult<FirebaseAuthUIAuthenticationResult>? {
        if (input.action != AuthUI.ACTION_SIGN_IN) return null
        val providers = input.getStringArrayExtra(AuthUI.EXTRA_PROVIDERS).orEmpty()
        if (providers.isEmpty()) return SynchronousResult(FirebaseAuthUIAuthenticationResult(Activity.RESULT_CANCELED))
        FirebaseAuth.getInstance().signInAs(AuthUI.SEED_USER)
        return SynchronousResult(FirebaseAuthUIAuthenticationResult(Activity.RESULT_OK))
    }

    override fun parseResult(resultCode: Int, intent: Intent?) = FirebaseAuthUIAuthenticationResult(resultCode)
}

class FirebaseAuthUIAuthenticationResult(val resultCode: Int)
