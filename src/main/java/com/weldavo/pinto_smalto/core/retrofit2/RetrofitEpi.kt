package com.weldavo.pinto_smalto.core.retrofit2

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** Episode contents (base path `epi/`); the client has a scalars converter before Gson. */
interface RetrofitEpi {
    /** Stores the episode's scenes (JSON text, the body, as it may be long); answers -100 on success. */
    @POST("에피_업로드")
    fun 에피_업로드(
        @Query("epiKey") epiKey: Long,
        @Query("pageSz") pageSz: Int,
        @Body episode: String,
    ): Call<Int>

    /** The episode's scenes as stored (JSON text, empty when none). */
    @POST("에피_다운로드")
    fun 에피_다운로드(@Query("epiKey") epiKey: Long): Call<String>
}
