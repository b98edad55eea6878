package com.weldavo.pinto_smalto.core.retrofit2

/** One push message: its payload travels as FCM's `data`. */
data class Message(val data: NotificationData)

/**
 * The payload of a push: [type] names the kind of notification (e.g. "댓글_2", "후원"),
 * [content] is that kind's JSON-encoded body.
 */
data class NotificationData(
    val type: String,
    val content: String,
)
