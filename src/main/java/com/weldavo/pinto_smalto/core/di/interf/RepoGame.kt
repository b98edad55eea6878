/*
 * Declares game-play operations. Episode, stat, save and event actions return unexecuted Retrofit
 * Calls, 선택지_선택 reports through a SimpleCallback, and episode data arrives as a Flow. A mutable
 * cachedChoiceKey is shared state that clearCacheChoice resets through its default body.
 */
package com.weldavo.pinto_smalto.core.di.interf

import com.weldavo.pinto_smalto.core.bean.model.ModelDon
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoiceSelect
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.bean.model.stat.ModelStatEdit
import com.weldavo.pinto_smalto.core.utils.interfaces.SimpleCallback

import kotlinx.coroutines.flow.Flow

import retrofit2.Call

interface RepoGame {
    /**
     * Implementers must back this with mutable storage, since the default clearCacheChoice assigns
     * to it directly.
     */
    var cachedChoiceKey: Long

    fun 종료_에피소드(epiKey: Long, varKey: Long): Call<Int>
    fun 종료_에피소드_연재대기(progress: String, varKey: Long): Call<Int>
    /**
     * Suspends only to build the Flow, and the caller still has to collect it to receive EpiModel
     * values.
     */
    suspend fun getEpiModelFlow(ek: Long): Flow<EpiModel>

    fun 게임_보관_취소(mglm: ModelGameListMake)

    fun 스탯_증감(mse: ModelStatEdit): Call<Int>
    /**
     * Delivers its ModelDon result through the callback instead of returning a Call.
     */
    fun 선택지_선택(model: ModelChoiceSelect, callback: SimpleCallback<ModelDon>)
    fun 저장_게임(varKey: Long, epiKey: Long, scenePage: String): Call<Int>
    fun 종료_게임(varKey: Long): Call<Int>

    fun 이벤트_감상(eventKey: Long): Call<Int>

    /**
     * Clearing stores the sentinel -10000 rather than null, so cachedChoiceKey always returns a
     * Long. Callers must compare against -10000 to detect "no choice".
     */
    fun clearCacheChoice() { cachedChoiceKey = -10000 }
}
