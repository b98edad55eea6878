/*
 * Saves episode edits locally and uploads them to the server. updateEpi writes a model into Room
 * and then calls back. uploadEpi checks a model against cachedEpiModel and sends a deep copy
 * through RetrofitEpi. Only when the server returns -100 does it cache that copy, keep it in Room
 * through insertEpiKeep and report success on UploadCallback. Every other outcome is reported as
 * FAILURE or SAME_CACHE. Because the class is a @Singleton, cachedEpiModel is shared by every
 * caller, so the last successful upload is the baseline for the next comparison.
 */
package com.weldavo.pinto_smalto.core.di.repo

import com.weldavo.pinto_smalto.core.bean.model.game.CachedEpiModel
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.di.interf.RepoUpdate
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitEpi
import com.weldavo.pinto_smalto.core.room.EntityEpiKeep
import com.weldavo.pinto_smalto.core.room.EpiUpdate
import com.weldavo.pinto_smalto.core.room.PintoDataBase

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class RepoUpdateImpl @Inject constructor(
    val dataBase: PintoDataBase,
    private val retrofitEpi: RetrofitEpi
) : RepoUpdate {
    override fun updateEpi(epiModel: EpiModel, onCallback: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // onCallback runs on the IO thread after the update finishes, so a caller that touches
            // the UI must switch threads itself.
            dataBase.gameDao().updateEpi(EpiUpdate(epiModel.epiKey, epiModel))
            onCallback()
        }
    }

    override fun uploadEpi(epiModel: ModelSave, callback: RepoUpdate.UploadCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            // The upload goes ahead only when both checkCachedEpi and checkKey return true.
            // Otherwise nothing is sent and SAME_CACHE is reported.
            if (cachedEpiModel.checkCachedEpi(epiModel) && checkKey(epiModel.nowEpi)) {
                // The editor keeps changing the model while the request is out, so what is sent, then
                // cached and kept, is one copy taken here.
                val sent = epiModel.deepCopy()
                // The page size and the episode JSON both come from the same copy, so they always
                // describe the same content.
                retrofitEpi.에피_업로드(
                    sent.nowEpi,
                    sent.pageSz(),
                    jsonMachine.encodeToString(sent.episode)
                )
                    .enqueue(object : Callback<Int> {
                        // These callbacks run on Retrofit's callback executor, not inside the IO
                        // coroutine that called enqueue.
                        override fun onResponse(
                            call: Call<Int>,
                            response: Response<Int>
                        ) {
                            if (response.isSuccessful && response.body() != null) {
                                // The null check above is what lets the !! pass. Only the integer
                                // -100 counts as success; any other value is a failure.
                                when (val state = response.body()!!) {
                                    -100 -> {
                                        log(sent, "에피소드 업로드")
                                        // Caching comes first, so the next uploadEpi compares
                                        // against this exact copy. insertEpiKeep launches its own
                                        // coroutine, so onSuccess can fire before the Room row is
                                        // written.
                                        cachedEpiModel.cache(sent)
                                        insertEpiKeep(sent)
                                        callback.onSuccess()
                                    }
                                    else -> {
                                        "에피소드 업로드 실패".log()
                                        callback.onFailure(RepoUpdate.UpdateState.FAILURE, null)
                                    }
                                }
                            } else {
                                // Reached on a non-2xx response or an empty body, with no
                                // throwable to pass on.
                                callback.onFailure(RepoUpdate.UpdateState.FAILURE, null)
                            }
                        }

                        override fun onFailure(
                            call: Call<Int>,
                            t: Throwable
                        ) {
                            // Network and conversion errors arrive here, and the Throwable is
                            // handed on to the caller.
                            callback.onFailure(RepoUpdate.UpdateState.FAILURE, t)
                        }
                    })
            } else {
                log(this, "달라진 부분이 없어서 업로드 X")
                callback.onFailure(RepoUpdate.UpdateState.SAME_CACHE, null)
            }
        }
    }


    /**
     * The episode is stored with the same jsonMachine encoding and page size that were sent in the
     * upload.
     */
    fun insertEpiKeep(epiModel: ModelSave) {
        CoroutineScope(Dispatchers.IO).launch {
            dataBase.gameDao().insertEpiKeep(
                EntityEpiKeep(
                    epiKey = epiModel.nowEpi,
                    episode = jsonMachine.encodeToString(epiModel.episode),
                    pageSz = epiModel.pageSz()
                )
            )
        }
    }

    /**
     * Starts as an empty CachedEpiModel. It is replaced with new content only after the server
     * answers -100.
     */
    override var cachedEpiModel: CachedEpiModel = CachedEpiModel()


    override fun downloadEpisode(epiKey: Long, onCallback: (String) -> Unit) {
        // If checkKey rejects the key, no request is made and onCallback is never called, so
        // callers must not wait on it.
        if (checkKey(epiKey)) {
            retrofitEpi.에피_다운로드(epiKey).enqSimple { text: String ->
                onCallback(text)
            }
        }
    }
}
