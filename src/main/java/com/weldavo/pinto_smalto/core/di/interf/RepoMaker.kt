/*
 * Declares the maker-side repository for games and episodes. Creation and completion return
 * unexecuted Retrofit Calls, while storage and local episode writes are suspend functions.
 * Release, edit and load report through callbacks or lambdas. Local episodes enter as EpiEntity
 * through insertEpisode, and getEpisodeList yields EpiModel lists as a Flow.
 */
package com.weldavo.pinto_smalto.core.di.interf

import com.weldavo.pinto_smalto.core.bean.input.InputGameComplete
import com.weldavo.pinto_smalto.core.bean.model.EpiCreateModel
import com.weldavo.pinto_smalto.core.bean.model.GameCreateModel
import com.weldavo.pinto_smalto.core.bean.model.ModelGameMaker
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.room.EpiEntity
import com.weldavo.pinto_smalto.core.utils.interfaces.SimpleCallback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import retrofit2.Call

interface RepoMaker {
    fun 게임_생성(gcm: GameCreateModel): Call<Long>
    suspend fun 게임_보관(gameKey: Long)
    fun 에피_생성(ecm: EpiCreateModel): Call<Long>
    suspend fun 에피_보관(epiKey: Long)
    fun 게임_완결(input: InputGameComplete): Call<Int>

    /**
     * The result comes back through EpisodeReleaseCallback rather than a Call, so the caller
     * cannot cancel or execute it itself.
     */
    fun 에피소드_릴리즈(epiKey: Long, index: Int, callback: EpisodeReleaseCallback)

    fun 게임_부르기_메이커(workKey: Long, onCallback: (ModelGameMaker) -> Unit)
    fun 에피_수정(epiModel: EpiModel, callback: SimpleCallback<Int>)

    /**
     * Receives the caller's MutableStateFlow, so the implementation can push a GameModel into it
     * instead of returning one.
     */
    suspend fun 새로운_게임(gm: MutableStateFlow<GameModel>, gcm: GameCreateModel, gameKey: Long)

    suspend fun getEpisodeList(gameKey: Long): Flow<List<EpiModel>>

    suspend fun insertEpisode(epiEntity: EpiEntity)
    fun deleteEpiListMake()


    /**
     * onReleased receives a Long key, and onFailure receives only a String message with no
     * Throwable.
     */
    interface EpisodeReleaseCallback {
        fun onReleased(key: Long)
        fun onFailure(error: String)
    }
}
