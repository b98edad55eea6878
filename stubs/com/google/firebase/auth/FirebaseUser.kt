// Stand-in for Firebase Authentication's user (firebase-auth): the signed-in account's fields, and an ID token
// made locally as an unsigned JWT (alg "none") of those fields, since no auth service is there to sign one.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Base64
import org.json.JSONObject

class FirebaseUser(val uid: String, val email: String?, val displayName: String?) {
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val now = System.currentTimeMillis() / 1000
        val header = JSONObject().put("alg", "none").put("typ", "JWT")
        val claims = JSONObject()
            .put("sub", uid)
            .put("email", email)
            .put("name", displayName)
            .put("iat", now)
            .put("exp", now + 3600)
        val enc = Base64.getUrlEncoder().withoutPadding()
        fun part(o: JSONObject) = enc.encodeToString(o.toString().toByteArray(Charsets.UTF_8))
        return Tasks.forResult(GetTokenResult("${part(header)}.${part(claims)}."))
    }
}

class GetTokenResult(val token: String?)
