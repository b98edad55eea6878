/*
 * Handles push messages and push-token refreshes for the app. A changed token is saved through
 * dataStoreManager. Each incoming message is logged first. The stored notification switch and
 * night switch are then read on an IO coroutine, and a notification is shown only when both allow
 * it. The message's notification payload is used when present; otherwise the whole message goes to
 * createNotificationWithType. Both helpers are built from CXT and shared by every callback of the
 * service instance.
 */
package com.weldavo.pinto_smalto.service

import android.app.NotificationManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.weldavo.pinto_smalto.core.companion.CXT
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PintoFirebaseMessagingService : FirebaseMessagingService() {
    private val notificationCreator = NotificationCreator(CXT)
    private val dataStoreManager = DataStoreManager(CXT)

    /**
     * Runs once per service instance, before any callback, so CHANNEL_ID_ZERO is set up with high
     * importance before a message uses it.
     */
    init {
        notificationCreator.createNotificationManager(
            CHANNEL_ID_ZERO,
            CHANNEL_NAME_ZERO,
            NotificationManager.IMPORTANCE_HIGH
        )
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        saveTokenInDataStore(token)
    }

    //token 갱신 호출
    private fun saveTokenInDataStore(token: String) {
        // The launch returns at once, so onNewToken does not wait for the read and write to
        // finish.
        CoroutineScope(Dispatchers.IO).launch {
            // Saves whenever the stored token differs, so a refreshed token replaces the one
            // already saved.
            if (dataStoreManager.getFcmTokenFirst() != token) {
                dataStoreManager.saveFcmToken(token)
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Every data key/value pair is logged before the settings are checked, so suppressed
        // pushes still show up in the log.
        for (entry in message.data.entries) {
            log(entry.toString(),"푸시알람 메시지")
        }

        // onMessageReceived returns before the settings are read; the show-or-skip decision
        // happens on the IO coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            // first() takes the current stored value and stops collecting the flow.
            val isActive = dataStoreManager.getNotificationState().first()
            // checkNight returns true when the night switch is on. With it off, it returns true
            // only from 07:00 to 20:59 local time, so 21:30 gives false.
            val isNight = checkNight(dataStoreManager.getNotificationNightState().first())
            if (isActive && isNight) {
                // The id is the clock in milliseconds narrowed to Int, so it keeps only the low 32
                // bits and can be negative. Data-only messages have a null notification and take
                // the else branch.
                if (message.notification != null) notificationCreator.createNotification(
                    message.notification,
                    CHANNEL_ID_ZERO,
                    System.currentTimeMillis().toInt()
                )
                else notificationCreator.createNotificationWithType(message, CHANNEL_ID_ZERO)
            }
        }
    }

    /**
     * With the flag off, hour 6 gives false, hour 20 gives true and hour 21 gives false, because
     * until excludes 21. A caller can pass a fixed hour instead of the current one.
     */
    internal fun checkNight(flag: Boolean, hour: Int = LocalDateTime.now().hour): Boolean {
        var isNight = true
        if (!flag) {
            isNight = hour in 7 until 21
        }
        return isNight
    }

    companion object {
        const val CHANNEL_ID_ZERO = "Pinto_Channel_0"
        const val CHANNEL_NAME_ZERO = "PintoChannel0"
        const val CHANNEL_ID = "Pinto_Channel_1"
        const val CHANNEL_NAME = "PintoChannel1"
    }
}
