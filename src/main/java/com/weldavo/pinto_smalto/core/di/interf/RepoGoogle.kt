/*
 * Declares two Retrofit Call methods, and 젬_구입 sends an IntArray paired with a String and returns
 * an IntArray.
 */
package com.weldavo.pinto_smalto.core.di.interf

import com.weldavo.pinto_smalto.core.bean.model.ModelGemShopEvent

import retrofit2.Call

interface RepoGoogle {
    fun 젬_상점_목록_이벤트(): Call<List<ModelGemShopEvent>>
    fun 젬_구입(purchase: Pair<IntArray, String>): Call<IntArray>
}
