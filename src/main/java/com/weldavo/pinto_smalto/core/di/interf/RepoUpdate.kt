/*
 * Declares episode sync. Download and update report through lambdas, upload reports through
 * UploadCallback, and cachedEpiModel holds a mutable CachedEpiModel shared by implementers.
 */
package com.weldavo.pinto_smalto.core.di.interf

import com.weldavo.pinto_smalto.core.bean.model.game.CachedEpiModel
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave

interface RepoUpdate {
    fun downloadEpisode(epiKey: Long, onCallback: (String) -> Unit)
    var cachedEpiModel: CachedEpiModel
    fun updateEpi(epiModel: EpiModel, onCallback: () -> Unit)


    fun uploadEpi(epiModel: ModelSave, callback: UploadCallback)

    /**
     * onFailure carries an UpdateState, so callers can tell SAME_CACHE apart from FAILURE; the
     * Throwable is nullable.
     */
    interface UploadCallback {
        fun onSuccess()
        fun onFailure(state: UpdateState, t: Throwable?)
    }
    /**
     * UPDATE has no helper, and isSameCache and isFailure cover the other two values.
     */
    enum class UpdateState {
        UPDATE, SAME_CACHE, FAILURE;

        fun isSameCache() = this == SAME_CACHE
        fun isFailure() = this == FAILURE
    }
}
