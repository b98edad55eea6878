/*
 * Routes game-play actions to RetrofitFun and, for episode data and archive cancellation, to the
 * Room database. Most methods return an unexecuted Retrofit Call, so the caller decides when and
 * how it runs. 선택지_선택 is the exception: it runs its own request and reports back through a
 * SimpleCallback. It uses cachedChoiceKey as shared state to drop repeated selections of the same
 * choice. 게임_보관_취소 runs on the IO dispatcher so its database write stays off the calling thread.
 */
package com.weldavo.pinto_smalto.core.di.repo

import com.weldavo.pinto_smalto.core.bean.model.ModelDon
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoiceSelect
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.bean.model.stat.ModelStatEdit
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.enq
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.di.interf.RepoGame
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun
import com.weldavo.pinto_smalto.core.room.PintoDataBase
import com.weldavo.pinto_smalto.core.utils.interfaces.SimpleCallback

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import retrofit2.Call

class RepoGameImpl @Inject constructor(
    val retrofit: RetrofitFun,
    val pintoDataBase: PintoDataBase
) : RepoGame {
    /**
     * Sentinel meaning no choice is held. A failed selection restores it, so that choice can be
     * sent again.
     */
    override var cachedChoiceKey: Long = -10000L

    override fun 게임_보관_취소(mglm: ModelGameListMake) : Unit {
        Dispatchers.IO.let {
            // The server request is issued before the local insert, inside the same coroutine.
            CoroutineScope(it).launch {
                retrofit.게임_보관_취소(mglm.key).enqSimple()
                pintoDataBase.gameDao().insertGame(mglm)
            }
        }
    }

    override fun 종료_게임(varKey: Long): Call<Int> = retrofit.종료_게임(varKey)

    override fun 종료_에피소드(nextEpi: Long, varKey: Long): Call<Int> = "종료_에피소드".let { log("종료_에피소드","종료_에피소드"); retrofit.종료_에피소드(nextEpi, varKey) }

    override fun 종료_에피소드_연재대기(progress: String, varKey: Long): Call<Int> = "종료 에피소드 연재대기".let { log(it,"종료_에피소드_연재대기"); retrofit.종료_에피소드_연재대기(progress, varKey) }

    override fun 저장_게임(varKey: Long, epiKey: Long, scenePage: String): Call<Int> = retrofit.저장_게임(varKey, epiKey, scenePage)

    override fun 선택지_선택(model: ModelChoiceSelect, callback: SimpleCallback<ModelDon>) {
        // The key is stored before the request finishes. A second tap on choice 5 while its
        // request is running sees cachedChoiceKey equal to 5 and takes the else branch. A key
        // rejected by checkKey also lands in that branch.
        if(cachedChoiceKey != model.choiceKey && checkKey(model.choiceKey)) {
            cachedChoiceKey = model.choiceKey
            retrofit.선택지_선택(model).enq({
                log(model,"선택지_선택_서버(성공)")
                callback.onSuccess(it)
            }) {
                // Clearing the cache on failure lets the user retry the same choice.
                cachedChoiceKey = -10000L
                callback.onFailure(it.message ?: "error")
            }
        } else {
            log(model,"해당 선택지는 중복 클릭(스킵)")
            // Skips are reported through onSameCache with a fixed ModelDon, kept apart from
            // onFailure.
            callback.onSameCache(ModelDon(100,emptySet()))
        }
    }

    override fun 이벤트_감상(eventKey: Long): Call<Int> = retrofit.이벤트_감상(eventKey)

    override fun 스탯_증감(mse: ModelStatEdit): Call<Int> = retrofit.스탯_증감(mse)

    override suspend fun getEpiModelFlow(ek: Long): Flow<EpiModel> {
        log(ek,"getEpiModelFlow(에피소드 모델 불러오기)")
        // Returns the DAO's Flow for the given episode key unchanged.
        return pintoDataBase.gameDao().getEpiFlow(ek)
    }
}
