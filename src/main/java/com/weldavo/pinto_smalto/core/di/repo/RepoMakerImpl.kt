/*
 * Repository behind the maker screens: it pairs the Room database's gameDao with two Retrofit
 * services. Remote create, release, edit and complete actions either return a raw Call or report
 * through enq/enqSimple callbacks. Local list rows are kept in step with the remote side: 새로운_게임
 * inserts or updates a row while it updates the caller's MutableStateFlow<GameModel>, and 게임_보관
 * removes local rows before the remote call. Loading a game for the maker first clears the local
 * maker episode list.
 */
package com.weldavo.pinto_smalto.core.di.repo

import com.weldavo.pinto_smalto.core.bean.input.InputGameComplete
import com.weldavo.pinto_smalto.core.bean.model.EpiCreateModel
import com.weldavo.pinto_smalto.core.bean.model.GameCreateModel
import com.weldavo.pinto_smalto.core.bean.model.ModelEpiEdit
import com.weldavo.pinto_smalto.core.bean.model.ModelGameMaker
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.companion.enq
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.companion.toInt
import com.weldavo.pinto_smalto.core.di.interf.RepoMaker
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch
import com.weldavo.pinto_smalto.core.room.EpiEntity
import com.weldavo.pinto_smalto.core.room.PintoDataBase
import com.weldavo.pinto_smalto.core.utils.interfaces.SimpleCallback

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import retrofit2.Call

class RepoMakerImpl @Inject constructor(
    val dataBase: PintoDataBase,
    val retrofitSearch: RetrofitSearch,
    val retrofitFun: RetrofitFun,
):RepoMaker{
    override fun 게임_부르기_메이커(workKey:Long,onCallback: (ModelGameMaker) -> Unit) {
        // The local episode list is cleared synchronously before the remote request is queued, so
        // the clear has already run whether or not the fetch succeeds.
        deleteEpiListMake()
        retrofitSearch.게임_부르기_메이커(workKey).enqSimple(onCallback)
    }
    /**
     * Returns the Call without executing it, so the caller must enqueue or execute it to get the
     * Long result.
     */
    override fun 게임_생성(gcm: GameCreateModel):Call<Long>{
        return retrofitFun.게임_생성(gcm)
    }
    override suspend fun 새로운_게임(gm:MutableStateFlow<GameModel>,gcm:GameCreateModel,gameKey:Long){
        gm.update{
            gcm.run{
                // gcm.gameKey picks the branch: 0 or below creates a new model, while for example
                // 12 copies the current one. In both branches the row is written under the
                // separate gameKey parameter.
                if(gcm.gameKey > 0) {
                    // existing game: only the edited fields change, the rest is kept from the current model
                    it.copy(title = title, tag = tag, themeMusic = themeMusic, note = note, lastEdit = System.currentTimeMillis()
                        , price = price, priceRental = priceRental, freeWait = freeWait, ageGrade = ageGrade, exOpt = exOpt
                    ).also {
                        // Passes the copied model so the list row keeps its commentCnt, viewCnt
                        // and isEnd, while lastEdit is set to now.
                        this@RepoMakerImpl.updateGame(gameKey,gcm,it)
                    }
                }else{
                    GameModel(gameKey = gameKey, title = title, tag = tag, themeMusic = themeMusic, note = note
                        , price = price, priceRental = priceRental, freeWait = freeWait, ageGrade = ageGrade, exOpt = exOpt).also{
                        this@RepoMakerImpl.insertGame(gameKey,it)
                    }
                }
            }
        }
    }
    /**
     * Both local deletes run before the remote call, so they stay done even if that call throws.
     */
    override suspend fun 게임_보관(gameKey: Long){
        dataBase.gameDao().removeGame(gameKey)
        dataBase.gameDao().removeEpiAll(gameKey)
        retrofitFun.게임_보관(gameKey)
    }
    private suspend fun insertGame(gameKey:Long,gm: GameModel) {
        // A new list row starts with both counters at 0, the last field at 0 and the current time
        // as timestamp.
        dataBase.gameDao().insertGame(ModelGameListMake(gameKey,gm.title,0,0,System.currentTimeMillis(),0))
    }
    private fun updateGame(gameKey:Long,gcm: GameCreateModel,gm:GameModel) {
        dataBase.gameDao().updateGame(ModelGameListMake(gameKey,gcm.title,gm.commentCnt,gm.viewCnt
            ,System.currentTimeMillis(),gm.isEnd.toInt()))
    }
    override fun 에피_생성(ecm: EpiCreateModel):Call<Long>{
        return retrofitFun.에피_생성(ecm)
    }
    override fun 에피_수정(epi:EpiModel,callback:SimpleCallback<Int>){
        // Only the key, title and isFree are sent; other EpiModel fields are not part of the edit
        // request.
        val m = ModelEpiEdit(
            epiKey = epi.epiKey,
            title = epi.title,
            isFree = epi.isFree
        )
        retrofitFun.에피_수정(m).enq(
            onSuccess = {callback.onSuccess(it)},
            onFailure = {callback.onFailure(it.message.toString())}
        )
    }
    override fun 에피소드_릴리즈(epiKey:Long,index:Int,callback: RepoMaker.EpisodeReleaseCallback){
        retrofitFun.에피소드_릴리즈(epiKey,index).enq(
            onSuccess = {
                if(it == 100)
                    callback.onReleased(epiKey)
                else
                    callback.onFailure(it.toString())
            },
            onFailure = {
                callback.onFailure(it.message.toString())
            },
        )
    }
    override suspend fun 에피_보관(epiKey:Long){
        retrofitFun.에피_보관(epiKey)
    }
    override suspend fun insertEpisode(epiEntity: EpiEntity){
        dataBase.gameDao().insertEpi(epiEntity)
    }
    override fun deleteEpiListMake(){
        dataBase.gameDao().deleteEpiListMake()
    }
    override fun 게임_완결(input:InputGameComplete):Call<Int> {
        return retrofitFun.게임_완결(input)
    }
    override suspend fun getEpisodeList(gameKey:Long):Flow<List<EpiModel>>{
        return dataBase.gameDao().getEpiList(gameKey)
    }
}
