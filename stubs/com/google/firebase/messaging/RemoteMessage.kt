// Stand-in for Firebase Cloud Messaging's message (firebase-messaging), read from a Bundle: the extras
// "notification.title" / "notification.body" make its notification (null when both are absent); every other
// string extra is a data entry.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(bundle: Bundle) {
    val data: Map<String, String> = bundle.keySet()
        .filter { !it.startsWith(NOTIFICATION_PREFIX) }
        .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
        .toMap()

    val notification: Notification? = run {
        val title = bundle.getString(NOTIFICATION_PREFIX + "title")
        val body = bundle.getString(NOTIFICATION_PREFIX + "body")
        if (title == null && body == null) null else Notification(title, body)
    }

    class Notification(val title: String?, val body: String?)

    private companion object {
        const val NOTIFICATION_PREFIX = "notification."
    }
}
