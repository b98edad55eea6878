package com.weldavo.pinto_smalto.core.retrofit2

import com.weldavo.pinto_smalto.core.bean.model.ModelGemShopEvent
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Gem purchases through the store (base path `google/`). */
interface RetrofitGoogle {
    @POST("젬_상점_목록_이벤트")
    fun 젬_상점_목록_이벤트(): Call<List<ModelGemShopEvent>>

    /** first: the gem amounts bought, second: the store's purchase token. Answers [gems added, gem balance]. */
    @POST("젬_구입")
    fun 젬_구입(@Body purchase: Pair<IntArray, String>): Call<IntArray>
}
