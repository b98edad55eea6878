/*
 * Forwards gem purchase and gem shop event requests directly to RetrofitGoogle and returns the
 * unsent Calls, so callers decide whether to enqueue or execute them.
 */
package com.weldavo.pinto_smalto.core.di.repo

import com.weldavo.pinto_smalto.core.bean.model.ModelGemShopEvent
import com.weldavo.pinto_smalto.core.di.interf.RepoGoogle
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitGoogle

import javax.inject.Inject

import kotlin.Pair

import retrofit2.Call

class RepoGoogleImpl @Inject constructor(
    val retrofitGoogle: RetrofitGoogle,
) : RepoGoogle {
    override fun 젬_구입(purchase: Pair<IntArray, String>): Call<IntArray> {
        return retrofitGoogle.젬_구입(purchase)
    }

    override fun 젬_상점_목록_이벤트(): Call<List<ModelGemShopEvent>> {
        return retrofitGoogle.젬_상점_목록_이벤트()
    }
}
