// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), whose served AAR cannot start
// without a Google services config: the push token is an id made once per process (no push service is
// reached, so no message is ever sent to it).
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val id: String by lazy { UUID.randomUUID().toString() }

    val token: Task<String>
        get() = Tasks.forResult(id)

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}
