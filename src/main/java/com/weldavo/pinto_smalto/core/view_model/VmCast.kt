/*
 * Holds the editing state for one cast: its model, body resource keys, stat list and the stored
 * stat keys queued for deletion, plus preview settings for zoom, offset, background, position and
 * a dummy model. `loadCast` fills this shared state from a `GameModel` and `newCast` resets it.
 * The edit methods then rewrite the flows with new values or copies. `commitCast` uses the sign of
 * `castKey` to choose between creating and updating through the repository, and passes a
 * `CastSetVo` to its callback. `castRemove` drops checked rows from `castList` and enqueues their
 * keys for deletion.
 */
package com.weldavo.pinto_smalto.core.view_model

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldavo.pinto_smalto.compose.make.BodyPosition
import com.weldavo.pinto_smalto.core.bean.bean.vo.CastSetVo
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelCastUp
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat
import com.weldavo.pinto_smalto.core.bean.model.list.ModelCastList
import com.weldavo.pinto_smalto.core.companion.chkKeyByAllEpi
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.di.interf.RepoGameMake
import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.serializer

/**[SavedStateHandle]을 활용합니다.*/
@HiltViewModel
class VmCast @Inject constructor(
    private val repoGameMakeImpl: RepoGameMake,
    private val dataStoreManager: DataStoreManager,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The stage is kept as an ordinal under the "stage" key and defaults to the ordinal of
     * `Opt.캐릭터_좌.stage`.
     */
    private val _stage = savedStateHandle.getStateFlow("stage", Opt.캐릭터_좌.stage.ordinal)
    /**
     * This is read once at construction, so later changes to the saved "stage" entry do not change
     * it.
     */
    val stage = Stage.of(_stage.value)
    /**최초 생성시: 음수*/
    var castKey: Long = -10_000L

    /**기존 데이터 불러올 때 활용하는 리스트*/
    val castList = mutableStateListOf<ModelCastList>()
    /**Model*/
    private val _castModel = MutableStateFlow(CastModel())
    val castModel = _castModel.asStateFlow()
    /**Model*/
    private val _statList = MutableStateFlow(ArrayList<Pair<Long, ModelStat>>())
    /**
     * Each pair holds a stat key and its stat, and list order is the display order of additions.
     */
    val statList = _statList.asStateFlow()
    /**Model*/
    val removeList = hashSetOf<Long>()

    private val _dummy = MutableStateFlow(CastModel())
    val dummy = _dummy.asStateFlow()
    private val _position = MutableStateFlow(BodyPosition.가운데)
    val position = _position.asStateFlow()
    private val _zoom = MutableStateFlow(1F)
    private val _x = MutableStateFlow(0F)
    private val _y = MutableStateFlow(0F)
    private val _bgr = MutableStateFlow(-10_000L)
    val zoom = _zoom.asStateFlow()
    val x = _x.asStateFlow()
    val y = _y.asStateFlow()
    val bgr = _bgr.asStateFlow()

    /**
     * Builds one row per map entry, using the first `res` key as the image or -10_000L when `res`
     * is empty. It then sorts by key in descending order, so keys 3, 7 and 5 become 7, 5 and 3.
     */
    fun initCastList(castMap: HashMap<Long, CastModel>){
        log("캐스트리스트초기화", "initCastList")
        castList.clear()
        castMap.forEach {
            castList.add(ModelCastList(it.key, it.value.name, if(it.value.res.size > 0) it.value.res[0] else -10_000L, it.value.type))
        }
        //#내림차순 (DB 안 뒤지기)
        if(castList.size > 1) castList.sortByDescending { it.castKey }
    }

    private val _bodyList = mutableStateListOf<Long>()
    val bodyList: List<Long> = _bodyList

    /**
     * Appends without clearing, so calling it twice duplicates keys. `newCast` and `loadCast` are
     * the methods that empty the list.
     */
    fun setBody(bodyKey: List<Long>){
        _bodyList.addAll(bodyKey)
    }

    fun setCastColor(idx: Int){
        _castModel.update { it.copy(color = idx) }
    }

    /**
     * The name and bio are stored before the callback runs, so the callback already sees them in
     * `castModel`.
     */
    fun makeFace(castName: String, bio: String, callback: ()->Unit){
        keepElement(castName, bio)
        callback()
    }

    fun keepElement(castName: String, bio: String){
        _castModel.update { it.copy(name = castName, bio = bio) }
    }

    /**
     * `removeAt` throws `IndexOutOfBoundsException` when `idx` is outside the list.
     */
    fun removeFace(idx: Int){
        _bodyList.removeAt(idx)
    }

    /**
     * Checked rows are collected first and removed afterwards, so `castList` is never changed
     * while it is being iterated. The callback receives the keys before the delete request is
     * enqueued. An empty selection still calls back with an empty list and still enqueues.
     */
    fun castRemove(callback: (List<Long>)->Unit){
        val removeCast = mutableListOf<ModelCastList>()
        for(x in castList){
            if(x.isCheckRemove.value) removeCast.add(x)
        }
        val keys = mutableListOf<Long>()
        removeCast.forEach {
            castList.remove(it); keys.add(it.castKey)
        }
        callback(keys)
        // The keys travel as a JSON-encoded `List<Long>`.
        enqSimple(repoGameMakeImpl.캐스트_삭제(jsonMachine.encodeToString(serializer<List<Long>>(), keys)))
    }

    /**
     * A negative `castKey` makes the next `commitCast` take the create path.
     */
    fun newCast(){
        castKey = -10_000L
        _bodyList.clear()
        _castModel.update { CastModel() }
        _statList.update { arrayListOf() }
        removeList.clear()
    }

    /**
     * `getValue` throws `NoSuchElementException` when `ck` is not in `gm.cast`. Only stats whose
     * `castKey` equals `ck` go into `statList`.
     */
    fun loadCast(ck: Long, gm: GameModel){
        val _cast = gm.cast.getValue(ck)
        log(_cast, "로드된 캐스트 모델")
        //#리스트
        _bodyList.clear()
        _bodyList.addAll(_cast.res)
        /**모델*/
        _castModel.update { _cast }
        castKey = ck
        _statList.update { val s = arrayListOf<Pair<Long, ModelStat>>(); log(gm.stat, "스탯에 뭐가 있을까요"); gm.stat.forEach {
            if(it.value.castKey == ck){ s.add(it.key to it.value) }
        }; s }
        removeList.clear()

    }

    fun updateSz(zoom: Float, x: Float, y: Float){
        _castModel.update { it.copy(zoom = zoom, x = x, y = y) }
    }

    /**
     * A label clash with a different key shows a toast and leaves the list as it was. Otherwise
     * the stat is appended with its `castKey` set to the current `castKey`. For example, with (5,
     * "HP") in the list, adding (-1, "HP") is rejected and adding (-1, "MP") is appended.
     */
    fun addStat(stat: Pair<Long, ModelStat>){
        log(stat, "추가 스탯")
        _statList.update {
            var chk = false
            val updateList = arrayListOf<Pair<Long, ModelStat>>()
            for(s in it){
                if(s.second.label == stat.second.label && s.first != stat.first) chk = true
                updateList.add( s )
            }

            if(chk){
                PintoLang.같은_라벨_스탯_존재.toast()
            } else {
                updateList.add(stat.first to stat.second.copy(castKey = castKey))
            }

            updateList
        }
    }

    /**
     * A new list is built and one equal pair is removed from it. Only positive keys are queued in
     * `removeList`, so a stat that has a non-positive key is just dropped.
     */
    fun removeStat(stat: Pair<Long, ModelStat>){
        _statList.update {
            val s = arrayListOf<Pair<Long, ModelStat>>()
            it.forEach { stt ->
                s.add(stt)
            }
            s.remove(stat)
            s
        }
        if(stat.first > 0L){
            log( "지울 키값"+stat.first )
            removeList.add(stat.first)
        }
    }

    /**
     * Every entry whose key matches is replaced in place and order is kept. When no key matches,
     * the content stays the same.
     */
    fun editStat(stat: Pair<Long, ModelStat>){
        _statList.update {
            val s = arrayListOf<Pair<Long, ModelStat>>()

            it.forEach { stt ->
                if(stt.first == stat.first) s.add(stat)
                else s.add( stt )
            }

            s
        }
    }

    fun setCastType(typeIndex: Int){
        _castModel.update { it.copy(type = typeIndex) }
    }

    /**
     * The lambda turns a response into a stat key. For `Opt.스탯` it decodes a JSON list of maps and
     * reads "statKey" from the first map, falling back to -10_000L. `m[0]` throws when that list
     * is empty.
     */
    fun chkStat(statKey: Long, em: ModelSave, callback: ()->Unit){
        chkKeyByAllEpi(statKey, em, callback){ opt, res ->
            if(opt == Opt.스탯){
                val m = jsonMachine.decodeFromString(
                    serializer<List<HashMap<String, Long>>>(),
                    res
                )
                //#첫번째 것을 가져와야함
                m[0]["statKey"] ?: -10_000L
            } else -10_000L
        }
    }

    /**
     * `r[0]` is the new cast key, and each later element is a stat key paired with `newStat` at
     * one index lower. For example, r = [40, 41, 42] maps 41 to `newStat[0]` and 42 to
     * `newStat[1]`, both with `castKey` 40.
     */
    private fun castAdd(gameKey: Long, castUp: ModelCastUp, callback: (CastSetVo)->Unit){
        checkKey(gameKey){
            enqSimple(repoGameMakeImpl.캐스트_생성(gameKey, castUp)){ r ->
                val sr = hashMapOf<Long, ModelStat>()

                (1..r.lastIndex).forEach { i ->
                    sr[ r[i] ] = castUp.newStat[i - 1].copy(castKey = r[0])
                }

                callback(
                    CastSetVo(
                        r[0],
                        sr,
                        castUp
                    )
                )
            }
        }
    }

    /**
     * Here every element of `r` is a stat key paired with `newStat` at the same index. `castKey`
     * is copied unchanged, unlike in `castAdd`.
     */
    private fun castUpdate(ck: Long, castUp: ModelCastUp, callback: (CastSetVo)->Unit){
        checkKey(ck){
            enqSimple(repoGameMakeImpl.캐스트_수정(ck, castUp)){ r ->
                val sr = hashMapOf<Long, ModelStat>()
                r.forEachIndexed { i, l ->
                    sr[l] = castUp.newStat[i]
                }
                callback(
                    CastSetVo(
                        ck,
                        sr,
                        castUp
                    )
                )
            }
        }
    }

    /**
     * A negative `castKey` creates the cast under `gameKey`, and any other value updates that
     * cast.
     */
    fun commitCast(gameKey: Long, castUp: ModelCastUp, callback: (CastSetVo)->Unit){
        log("$gameKey, $castUp", "캐스트 모델 커밋")
        if(castKey < 0){
            castAdd(gameKey, castUp){ callback(it) }
        } else {
            castUpdate(castKey, castUp){ callback(it) }
        }
    }

    /**
     * The save runs in `viewModelScope` and is cancelled if the ViewModel is cleared first.
     */
    fun savePalette(palette: Int){
        viewModelScope.launch {
            dataStoreManager.savePalette(palette)
        }
    }

    /**
     * The getter calls `getPalette()` on every access instead of caching a flow.
     */
    val palette: Flow<Int> get() = dataStoreManager.getPalette()

    fun updateBgr(bgr: Long){
        _bgr.update { bgr }
    }

    /**
     * Copies the stored zoom and offset into the preview flows, so the preview starts from the
     * saved values.
     */
    fun initXYZ(){
        updateXYZ(_castModel.value.zoom, _castModel.value.x, _castModel.value.y)
    }

    fun updateXYZ(zoom: Float, x: Float, y: Float){
        // Zoom is clamped to the range 0.25 to 4.0, so 5 becomes 4.0 and 0.1 becomes 0.25. The x
        // and y values are not bounded.
        _zoom.update { if(zoom < 0.25F) 0.25F else if(zoom > 4.0F) 4.00F else zoom }
        _x.update { x }
        _y.update { y }
    }

    fun setDummy(
        cast: CastModel
    ){
        _dummy.update { cast }
    }

    fun setPosition(p: BodyPosition){ _position.update { p } }
}
