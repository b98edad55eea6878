/*
 * Turns incoming push messages into system notifications. Plain messages use their own title and
 * body, and typed messages are decoded by kind into a title, a text and a deep link. Both paths
 * end in post, which wraps a MainActivity intent in a PendingIntent and hands the built
 * notification to the system manager. The channel must already exist, through
 * createNotificationManager, before anything is posted to it.
 */
package com.weldavo.pinto_smalto.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.weldavo.pinto_smalto.MainActivity
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.bean.bean.vo.comments.CommentsVo2
import com.weldavo.pinto_smalto.core.bean.notify.NotifyComments2
import com.weldavo.pinto_smalto.core.bean.notify.NotifyDealsChoice
import com.weldavo.pinto_smalto.core.bean.notify.NotifyDealsProduct
import com.weldavo.pinto_smalto.core.bean.notify.NotifyDonation
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.enums.ComType
import com.weldavo.pinto_smalto.core.enums.notify.NotifyType
import com.weldavo.pinto_smalto.core.lang.PintoLang

/**
 * Posts the app's push notifications. A data message names its kind (NotifyType) and carries that kind's JSON;
 * tapping the notification opens the kind's deep link in MainActivity.
 */
class NotificationCreator(private val context: Context) {
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun createNotificationManager(id: String, name: String, importance: Int) {
        manager.createNotificationChannel(NotificationChannel(id, name, importance))
    }

    /**
     * A null notification posts nothing; a missing title or body becomes an empty string, and no
     * deep link is attached.
     */
    fun createNotification(notification: RemoteMessage.Notification?, channel: String, id: Int) {
        notification ?: return
        post(channel, id, notification.title.orEmpty(), notification.body.orEmpty(), null)
    }

    fun createNotificationWithType(message: RemoteMessage, channel: String) {
        // The data's type text must equal an enum entry name exactly; an absent or unknown type
        // drops the message silently.
        val type = NotifyType.entries.firstOrNull { it.name == message.data["type"] } ?: return
        val content = message.data["content"].orEmpty()
        // Being an expression without else, this when must cover every NotifyType entry, so adding
        // an entry fails compilation until it gets a branch here.
        val (title, text, link) = when (type) {
            NotifyType.상품_구입 -> Triple(PintoLang.알림_타이틀_상품.getLang(),
                jsonMachine.decodeFromString<NotifyDealsProduct>(content).notifyDealsCommon.getContentText(type), type.deeplink)
            NotifyType.후원 -> Triple(PintoLang.알림_타이틀_후원.getLang(),
                jsonMachine.decodeFromString<NotifyDonation>(content).notifyDealsCommon.getContentText(type), type.deeplink)
            NotifyType.선택지_구입 -> Triple(PintoLang.알림_타이틀_선택지_구입.getLang(),
                jsonMachine.decodeFromString<NotifyDealsChoice>(content).getContentText(), type.deeplink)
            NotifyType.댓글_2 -> jsonMachine.decodeFromString<NotifyComments2>(content).let {
                val vo = CommentsVo2(ComType.게임, it.notifyCommon.gameKey, it.notifyCommon.makerKey, comCnt = it.notifyCommon.commentCount)
                // The argument's JSON is URL-encoded before it replaces the {commentsVo}
                // placeholder, so its quotes and braces survive inside the link.
                Triple(it.gameTitle, "${it.userName} : ${it.note}", type.deeplink.replace("{commentsVo}", Uri.encode(Gson().toJson(vo))))
            }
        }
        // The id is the current time truncated to Int, so typed messages get distinct ids unless
        // two arrive in the same millisecond.
        post(channel, System.currentTimeMillis().toInt(), title, text, link)
    }

    private fun post(channel: String, id: Int, title: String, text: String, deeplink: String?) {
        val open = Intent(context, MainActivity::class.java).apply {
            // Without a link, the intent has no action or data, so a tap just brings up
            // MainActivity.
            deeplink?.let { action = Intent.ACTION_VIEW; data = Uri.parse(it) }
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        // The id doubles as the request code, so each notification gets its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes a matching one's extras.
        val tap = PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        manager.notify(id, Notification.Builder(context, channel)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build())
    }
}
