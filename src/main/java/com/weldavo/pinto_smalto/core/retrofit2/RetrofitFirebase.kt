package com.weldavo.pinto_smalto.core.retrofit2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** Push messages (base path `fcm/`). */
interface RetrofitFirebase {
    /**
     * Sends [message] to every device token in [tokens]. The message is the body; the tokens, a
     * second collection, go as one query parameter holding a JSON array of strings
     * (e.g. `["t1","t2"]`).
     */
    @POST("send")
    suspend fun send(@Body message: Message, @Query("tokens") tokens: String): Response<Unit>
}
