/*
 * Serves game data and game actions by combining Retrofit services with a Room database and a
 * one-game in-memory GameVo cache. 선택_게임 answers from the cache when the key matches; otherwise it
 * fetches and refills the cache. 게임_다시하기 and resetGame empty the cache, and cache replaces it.
 * localSaveGame records play progress in a local save table capped by row count, and 소장권_구입 logs
 * successful purchases there. The other calls return unsent Retrofit Calls for the caller to run.
 */
package com.weldavo.pinto_smalto.core.di.repo

import com.weldavo.pinto_smalto.core.bean.bean.vo.GameVo
import com.weldavo.pinto_smalto.core.bean.input.InputCheckTicketUse
import com.weldavo.pinto_smalto.core.bean.input.InputTicketBuy
import com.weldavo.pinto_smalto.core.bean.input.InputTicketUse
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSaveDTO
import com.weldavo.pinto_smalto.core.bean.model.list.ModelTicketBuy
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.enq
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.di.interf.RepoGamer
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch
import com.weldavo.pinto_smalto.core.room.PintoDataBase
import com.weldavo.pinto_smalto.core.room.SaveGameEntity
import com.weldavo.pinto_smalto.core.utils.interfaces.SimpleCallback

import javax.inject.Inject

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RepoGamerImpl @Inject constructor(
    val dataBase: PintoDataBase,
    val retrofitSearch: RetrofitSearch,
    val retrofitFun: RetrofitFun,
) : RepoGamer {
    /**
     * Starts at IDLE, and no method in this class writes it.
     */
    override val gameState: MutableStateFlow<RepoGamer.GameUiState> =
        MutableStateFlow(RepoGamer.GameUiState.IDLE)

    /**
     * Holds at most one game, matched by gameModel.gameKey in checkCache. A successful 선택_게임
     * response and cache write it, and resetGame clears it.
     */
    override var cachedGameVo: GameVo? = null


    override fun 선택_게임(workKey: Long, callback: RepoGamer.GameLoadCallback) {
        // A cache hit reports through onLoadedCache and skips the network request entirely, so
        // onLoaded only ever sees fresh responses.
        if (checkCache(workKey) { callback.onLoadedCache(it) }) return

        retrofitSearch.선택_게임(workKey).enqueue(object : Callback<Pair<GameModel, ModelSaveDTO>> {
            override fun onResponse(
                call: Call<Pair<GameModel, ModelSaveDTO>>,
                response: Response<Pair<GameModel, ModelSaveDTO>>
            ) {
                if (response.isSuccessful) {
                    // Success
                    val data = response.body()
                    if (data != null) {
                        // The cache is filled before the callback runs, so a same-key 선택_게임 call
                        // made from inside onLoaded hits the cache.
                        cachedGameVo = GameVo(data.first, data.second.toModelSave(data.first))
                        callback.onLoaded(data)
                    } else {
                        // Failed
                        callback.onLoadFailed("data is null")
                    }
                } else {
                    // Failed
                    callback.onLoadFailed(response.code().toString())
                }
            }

            // A Throwable with no message yields the text "null" here, because toString on a null
            // String? returns that.
            override fun onFailure(call: Call<Pair<GameModel, ModelSaveDTO>>, t: Throwable) {
                // Failed
                callback.onLoadFailed(t.message.toString())
            }
        })
    }

    override fun 게임_다시하기(gameKey: Long, callback: SimpleCallback<Long>) {
        checkKey(gameKey) {
            retrofitFun.게임_다시하기(gameKey).enq(
                {
                    log(it, "게임 다시하기")
                    // Clearing the cache before notifying means the next 선택_게임 for this game goes
                    // to the network instead of returning the state from before the reset.
                    resetGame()
                    callback.onSuccess(it)
                }, {
                    callback.onFailure(it.message.toString())
                }
            )
        }
    }

    private fun checkCache(
        gameKey: Long,
        onCached: (GameVo) -> Unit
    ): Boolean {
        // Copied to a local val because a mutable property cannot be smart-cast to non-null after
        // the null check.
        val cachedGameVo = this.cachedGameVo
        if (cachedGameVo != null && gameKey == cachedGameVo.gameModel.gameKey) {
            log(cachedGameVo, "데이터 로드 캐시")
            onCached.invoke(cachedGameVo)
            return true
        } else {
            return false
        }
    }

    override suspend fun localSaveGame(gameModel: GameModel, epiKey: Long, isSave: Boolean) {
        val isAlreadySaved = dataBase.gameDao().haveSaveGameEntity(gameModel.gameKey)
        // The index is shifted to 1-based so that the last episode gives a full 360. For example,
        // index 2 of 8 episodes gives 3/8*360 = 135.
        val epiIndex = gameModel.getEpiIndex(epiKey)+1
        val progress = (epiIndex.toFloat() / gameModel.epis.size.toFloat()) * 360
        "${epiIndex}/${gameModel.epis.size}".log("에피소드 인덱스/총 에피소드")
        log(progress, "에피소드 프로그레스")

        // Only the update path uses progress; the insert path writes the entry with 0f.
        if (isAlreadySaved && isSave) {
            localUpdateGame(gameModel.gameKey, gameModel.title, gameModel.makerKey, progress, gameModel.isAdultGame)
        } else {
            dataBase.gameDao().insertSaveGameEntity(
                SaveGameEntity(
                    gameModel.gameKey,
                    gameModel.title,
                    gameModel.makerKey,
                    0f,
                    gameModel.isAdultGame
                )
            )
            // The count is taken after the insert, so a table that held 49 rows reaches 50 here
            // and drops back to 49. One row is removed per call: whichever row the DAO returns as
            // oldest.
            if (dataBase.gameDao().getCountSaveGameEntity() >= 50) {
                val oldest = dataBase.gameDao().getOldestSaveGameEntity()
                dataBase.gameDao().deleteSaveGameEntity(oldest)
            }
        }
    }

    override suspend fun localUpdateGame(
        gameKey: Long,
        title: String,
        makerKey: Long,
        epiProgress: Float,
        isAdult: Boolean
    ) {
        // Replaces the whole entity, so every column takes the passed values, not only the
        // progress.
        dataBase.gameDao().updateSaveGameEntity(
            SaveGameEntity(
                gameKey, title, makerKey, epiProgress, isAdult
            )
        )
    }


    override fun resetGame() {
        cachedGameVo = null
    }

    override fun cache(gameVo: GameVo) {
        cachedGameVo = gameVo
    }


    /**
     * Returns the Call unsent, as 대여권_사용_확인 and 소장권_사용 also do; the caller must enqueue or execute
     * it.
     */
    override fun 좋아요_게임(gameKey: Long, like: Boolean, bookmark: Boolean): Call<Int> {
        return retrofitFun.좋아요_게임(gameKey, like, bookmark)
    }

    override fun 소장권_구입(input: InputTicketBuy, onSuccess: () -> Unit) {
        retrofitFun.소장권_구입(input).enqSimple {
            // A positive result counts as success and is stored as the last field of the
            // ModelTicketBuy row; zero or a negative result shows the error toast.
            if (it > 0) {
                onSuccess.invoke()
                // onSuccess runs before this insert starts, so callers cannot rely on the row
                // existing yet.
                CoroutineScope(Dispatchers.IO).launch {
                    dataBase.gameDao().insertTicketBuy(ModelTicketBuy(input.workKey, input.num, if (input.isOwn) 1 else 0, it))
                }
            } else
                PintoLang.오류.toast()
        }
    }

    override fun 대여권_사용_확인(input: InputCheckTicketUse): Call<Int> {
        return retrofitSearch.대여권_사용_확인(input)
    }

    override fun 소장권_사용(input: InputTicketUse): Call<Int> {
        return retrofitFun.소장권_사용(input)
    }
}
