/*
 * Turns Retrofit's asynchronous calls into DonationDataSource callbacks: donate reads a result
 * code from the server's ModelDon, and both list loads share one generic callback. Each path,
 * answer or failure, ends in exactly one call on the callback passed in.
 */
package com.weldavo.pinto_smalto.core.data.source.remote

import com.weldavo.pinto_smalto.core.bean.model.ModelDon
import com.weldavo.pinto_smalto.core.bean.model.ModelDonation
import com.weldavo.pinto_smalto.core.bean.model.ModelDonationRankSearch
import com.weldavo.pinto_smalto.core.data.source.DonationDataSource
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Donations through the game server: a donation answers a DonationDataSource.Response code. */
class RemoteDonationDS @Inject constructor(
    private val retrofitSearch: RetrofitSearch,
    private val retrofitFun: RetrofitFun,
) : DonationDataSource {

    override fun donate(modelDonation: ModelDonation, callback: DonationDataSource.DonationCallback) {
        // Returns at once; the outcome arrives later through onResponse or onFailure.
        retrofitFun.후원하기(modelDonation).enqueue(object : Callback<ModelDon> {
            override fun onResponse(
                call: Call<ModelDon>,
                response: Response<ModelDon>
            ) {
                // Retrofit gives no body for an error status, so that case counts as FAILURE.
                val don = response.body()
                when {
                    don == null -> callback.onFailure(DonationDataSource.Response.FAILURE)
                    // Only an exact match with SUCCESS's code succeeds; any other result, e.g.
                    // -200, is mapped back to a Response by codeOf.
                    don.result == DonationDataSource.Response.SUCCESS.code -> callback.onDonateSuccess(don.tokens)
                    else -> callback.onFailure(DonationDataSource.Response.codeOf(don.result))
                }
            }

            override fun onFailure(call: Call<ModelDon>, t: Throwable) {
                // Network and parsing errors carry no result code, hence plain FAILURE.
                callback.onFailure(DonationDataSource.Response.FAILURE)
            }
        })
    }

    override fun getDonationList(callback: DonationDataSource.DonationListCallback) =
        retrofitSearch.후원_목록_불러오기().enqueue(listCallback(callback))

    override fun getDonationRanking(
        modelDonationRankSearch: ModelDonationRankSearch,
        callback: DonationDataSource.DonationListCallback
    ) = retrofitSearch.후원_순위_불러오기(modelDonationRankSearch).enqueue(listCallback(callback))

    private fun <T> listCallback(callback: DonationDataSource.DonationListCallback) = object : Callback<List<T>> {
        override fun onResponse(call: Call<List<T>>, response: Response<List<T>>) {
            // Any body, an empty list included, goes to onListLoaded; only a missing body ends in
            // FAILURE.
            response.body()?.let { callback.onListLoaded(it) } ?: callback.onFailure(DonationDataSource.Response.FAILURE)
        }

        override fun onFailure(call: Call<List<T>>, t: Throwable) {
            callback.onFailure(DonationDataSource.Response.FAILURE)
        }
    }
}
