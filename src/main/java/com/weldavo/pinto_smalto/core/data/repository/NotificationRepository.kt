package com.weldavo.pinto_smalto.core.data.repository

import com.google.gson.Gson
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.retrofit2.Message
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFirebase
import javax.inject.Inject
import javax.inject.Singleton

/** Sends the app's push messages (comments, donations, sales) to the users' devices. */
@Singleton
class NotificationRepository @Inject constructor(
    private val firebaseRetrofit: RetrofitFirebase
) {
    /** A failed send is logged; what caused it has already happened. */
    suspend fun sendNotification(tokens: List<String>, message: Message) {
        runCatching { firebaseRetrofit.send(message, Gson().toJson(tokens)) }
            .onFailure { log(it, "sendNotification") }
    }
}
