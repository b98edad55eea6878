/*
 * Connects the app's Play billing wrapper with the game server's gem-shop endpoints. purchases
 * comes straight from the wrapper. Both server calls are queued with Retrofit and report back
 * through the nested callback interfaces instead of returning values.
 */
package com.weldavo.pinto_smalto.core.data.repository

import com.weldavo.pinto_smalto.BillingClientWrapper
import com.weldavo.pinto_smalto.core.bean.model.ModelGemShopEvent
import com.weldavo.pinto_smalto.core.di.interf.RepoGoogle
import com.weldavo.pinto_smalto.core.view_model.VmBilling
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** Play billing (through the wrapper) and the gem-shop calls to the game server. */
class BillingRepository @Inject constructor(
    val billingClient: BillingClientWrapper,
    private val repoGoogleImpl: RepoGoogle
) {
    /**
     * This is the wrapper's own purchases object, exposed as is.
     */
    val purchases = billingClient.purchases

    interface EventListCallback {
        fun onLoaded(list: List<ModelGemShopEvent>)
        fun onDataNotAvailable(t: Throwable)
    }

    interface PurchaseEventCallback {
        fun onSuccess(gem: Int)
        fun onFailure(error: VmBilling.BillingUiState.Error)
    }

    /**
     * On Android, Retrofit runs these callbacks on the main thread by default.
     */
    fun getEventProductList(callback: EventListCallback) {
        repoGoogleImpl.젬_상점_목록_이벤트().enqueue(object : Callback<List<ModelGemShopEvent>> {
            override fun onResponse(call: Call<List<ModelGemShopEvent>>, response: Response<List<ModelGemShopEvent>>) {
                // A response with no body, such as a non-2xx status, is reported as an
                // HttpException built from it, so the listener can still read the status code.
                response.body()?.let { callback.onLoaded(it) } ?: callback.onDataNotAvailable(HttpException(response))
            }

            override fun onFailure(call: Call<List<ModelGemShopEvent>>, t: Throwable) {
                callback.onDataNotAvailable(t)
            }
        })
    }

    /** The server answers [gems added, gems held]; the first is passed on. */
    fun 젬_구입(purchase: Pair<IntArray, String>, callback: PurchaseEventCallback) {
        repoGoogleImpl.젬_구입(purchase).enqueue(object : Callback<IntArray> {
            override fun onResponse(call: Call<IntArray>, response: Response<IntArray>) {
                // A missing body or an empty array counts as a failure and carries the HTTP status
                // message. Since onSuccess returns Unit, the elvis branch never runs after a
                // success.
                response.body()?.firstOrNull()?.let { callback.onSuccess(it) }
                    ?: callback.onFailure(VmBilling.BillingUiState.Error(response.message()))
            }

            override fun onFailure(call: Call<IntArray>, t: Throwable) {
                // A null message falls back to the throwable's toString, so the error text is
                // never null.
                callback.onFailure(VmBilling.BillingUiState.Error(t.message ?: t.toString()))
            }
        })
    }
}
