/*
 * Defines a callback-based donation source: donate reports the resulting token set or a Response,
 * and both list queries share one callback whose generic onListLoaded lets the caller choose the
 * element type.
 */
package com.weldavo.pinto_smalto.core.data.source

import com.weldavo.pinto_smalto.core.bean.model.ModelDonation
import com.weldavo.pinto_smalto.core.bean.model.ModelDonationRankSearch

interface DonationDataSource {
    interface DonationCallback {
        fun onDonateSuccess(tokens: Set<String>)
        fun onFailure(response: Response)
    }
    interface DonationListCallback {
        fun <T> onListLoaded(body: List<T>)
        fun onFailure(response: Response)
    }
    fun donate(
        modelDonation: ModelDonation,
        callback: DonationCallback,
    )
    fun getDonationList(callback: DonationListCallback)
    fun getDonationRanking(
        modelDonationRankSearch: ModelDonationRankSearch,
        callback: DonationListCallback
    )


    enum class Response(val code: Int) {
        SUCCESS(100),
        FAILURE(-100),
        LACK_OF_GEM(-200);


        companion object {
            /**
             * Looks up by numeric code, so -200 gives LACK_OF_GEM; an unknown code makes first
             * throw NoSuchElementException instead of returning null.
             */
            fun codeOf(code: Int) =
                Response.values().first { it.code == code }
        }

    }
}
