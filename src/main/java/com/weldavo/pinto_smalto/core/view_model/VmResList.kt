/*
 * Backs a resource list screen: the current resources in resList, the kept resources for one
 * ResType, and the settings the selection screen reads (type, empty-resource flag, app bar label,
 * sell flag, click action). callResList loads resList from repoAssetImpl and stores every setting
 * before it navigates to Stage.리소스_불러오기. Uploads first request a key with 리소스_업로드_키생성. On a
 * positive key they insert a local EntityResMaker through saveResMaker and then send the content
 * through PintoFile. restoreRes and 리소스_보관 move entries between resList and the keep list.
 */
package com.weldavo.pinto_smalto.core.view_model

import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldavo.pinto_smalto.core.bean.model.ModelUpRes
import com.weldavo.pinto_smalto.core.bean.model.stat.ModelResKeep
import com.weldavo.pinto_smalto.core.companion.CXT
import com.weldavo.pinto_smalto.core.companion.addSlashes
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.clearAndAddAll
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.companion.logErr
import com.weldavo.pinto_smalto.core.di.interf.RepoAsset
import com.weldavo.pinto_smalto.core.di.interf.RepoSearch
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.room.EntityResMaker
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VmResList @Inject constructor(
    private val repoAssetImpl: RepoAsset,
    private val repoSearchImpl: RepoSearch,
) : ViewModel(){
    /**
     * Each update installs a new list instance. That way the StateFlow sees a different value and
     * emits, which mutating the current list in place would not cause.
     */
    private val _keepList = MutableStateFlow<ArrayList<ModelResKeep>>(arrayListOf())
    val keepList: StateFlow<ArrayList<ModelResKeep>>
        get() = _keepList

    /**
     * The loaded list replaces _keepList as a whole. Navigation to Stage.보관함_리소스 with rt.ordinal
     * runs inside the same block, after the list is set.
     */
    fun setKeepList(rt: ResType) {
        enqSimple(repoSearchImpl.리소스_보관_목록_불러오기(rt.ordinal, 0)){
            _keepList.update { _->
                it
            }
            Stage.보관함_리소스.navy(rt.ordinal)
        }
    }

    /**
     * Runs only through checkKey on mrk.resKey. It rebuilds an EntityResMaker with rt.ordinal as
     * the category, inserts it, enqueues 리소스_보관_해제 and adds the entity to resList. It then drops
     * mrk from the keep list.
     */
    fun restoreRes(mrk: ModelResKeep, rt: ResType) {
        checkKey(mrk.resKey){
            viewModelScope.launch(Dispatchers.IO) {
                val erm = EntityResMaker(mrk.resKey, rt.ordinal, mrk.title, mrk.sz, mrk.time)
                repoAssetImpl.insRes(erm)
                enqSimple(repoAssetImpl.리소스_보관_해제(mrk.resKey))
                resList.add(erm)
                if(resList.size > 1){
                    // Keeps newest first: for times 300 and 100, a restored 200 ends up in the
                    // order 300, 200, 100.
                    resList.sortByDescending { it.time }
                }
                // Drops every element equal to mrk and installs the result as a new list.
                _keepList.update { mrkList->
                    @Suppress("UNCHECKED_CAST")
                    (mrkList.filter { it != mrk } as ArrayList<ModelResKeep>)
                }
            }
        }
    }

    /**
     * A SnapshotStateList, so Compose readers see adds, removes and sorts. It is changed from IO
     * coroutines in restoreRes, callResList and both upload methods.
     */
    val resList = SnapshotStateList<EntityResMaker>()

    private val _rt = MutableStateFlow(ResType.배경)

    private val _haveEmptyRes = MutableStateFlow(false)

    private val _appBarLabel = MutableStateFlow("")

    val rt: StateFlow<ResType> = _rt

    val haveEmptyRes: StateFlow<Boolean> = _haveEmptyRes

    val appBarLabel: StateFlow<String> = _appBarLabel

    fun callResList(
        resType: ResType,
        haveEmptyResource: Boolean = false,
        isSell: Boolean = false,
        appBarLabel: String = resType.label.getLang(),
        selectAfterPage: Stage = Stage.만들기_페이지,
        selectAction: (List<Long>)->Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            repoAssetImpl.getResList(resType).also {
                resList.clearAndAddAll(it.orEmpty())
            }
            // Type, flag, label, action and sell flag are all set before the navigation below. The
            // opened page therefore reads the new values.
            _rt.update { _ ->
                resType
            }
            _haveEmptyRes.update { _ ->
                haveEmptyResource
            }
            _appBarLabel.update { _ ->
                appBarLabel
            }
            // Wraps selectAction: it first passes on the selected keys, then navigates. Only
            // Stage.판매하기 receives resType.ordinal; any other stage is opened without an argument.
            _clickAction.update{ _ ->
                {
                    selectAction(it)
                    if(selectAfterPage == Stage.판매하기){
                        selectAfterPage.navy(resType.ordinal)
                    }else {
                        selectAfterPage.navy()
                    }
                }
            }
            _isSell.update { _ ->
                isSell
            }
            // Posted to the main dispatcher once resList and every setting are filled.
            viewModelScope.launch(Dispatchers.Main) {
                Stage.리소스_불러오기.navy()
            }
        }
    }

    /**
     * A no-op until callResList installs a real action.
     */
    private val _clickAction = MutableStateFlow<(List<Long>) -> Unit>{}
    val clickAction: StateFlow<(List<Long>) -> Unit> = _clickAction

    private val _isSell = MutableStateFlow(false)
    val isSell = _isSell.asStateFlow()

    /**
     * Removes erm from resList right after the repository call, without checking any result.
     */
    fun 리소스_보관(erm: EntityResMaker){
        repoAssetImpl.리소스_보관(erm.resKey)
        resList.remove(erm)
    }

    fun upLoadRes(
        resType: ResType,
        usrKey: Long,
        uri: Uri,
        res: ByteArray,
        thumb: ByteArray
    ) {
        CXT.contentResolver.query(uri, null, null, null, null, null)?.use { cursor ->
            val nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            // split on '.' keeps only the text before the first dot, so "a.b.png" becomes "a".
            var title = cursor.getString(nameIdx)
            // File name without its extension
            title = title.split('.').first()
            // The key request sends the escaped title and the byte count. The local entity below
            // stores the unescaped title.
            enqSimple(
                repoAssetImpl.리소스_업로드_키생성(
                    ModelUpRes(
                        resType.ordinal,
                        title.addSlashes(),
                        res.size
                    )
                )
            ) { key ->
                if (key > 0) {
                    // Order is local insert, add to resList, thumbnail upload, resource upload. An
                    // exception in any step is logged and skips the steps after it, so a failed
                    // thumbnail upload leaves the entity in resList with no resource uploaded.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            resList.add(saveResMaker(key, resType.ordinal, title, usrKey))
                            PintoFile.리소스_썸네일.uploadS3(key, thumb)
                            PintoFile.리소스.uploadS3(key, res)
                        } catch (e: Exception) {
                            logErr(e, "파일 로컬 저장중 에러")
                        }
                    }
                } else if (key == -222L) {
                    // -222 picks this toast. Zero and every other negative key fall through to the
                    // retry toast.
                    PintoLang.저장공간이_모자랍니다.toast()
                } else {
                    PintoLang.잠시_후_다시_시도해_주세요.toast()
                }
            }
        }
    }
    /**
     * Same flow as upLoadRes, but it sends a File with no thumbnail. The size is the file length
     * converted to Int.
     */
    fun upLoadResMusic(
        resType: ResType,
        usrKey: Long,
        uri: Uri,
        res: File
    ) {
        CXT.contentResolver.query(uri, null, null, null, null, null)?.use { cursor ->
            val nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            var title = cursor.getString(nameIdx)
            // File name without its extension
            title = title.split('.').first()
            enqSimple(
                repoAssetImpl.리소스_업로드_키생성(
                    ModelUpRes(
                        resType.ordinal,
                        title.addSlashes(),
                        res.length().toInt()
                    )
                )
            ) { key ->
                if (key > 0) {
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            resList.add(saveResMaker(key, resType.ordinal, title, usrKey))
                            PintoFile.리소스.uploadS3File(key, res)
                        } catch (e: Exception) {
                            logErr(e, "파일 로컬 저장중 에러")
                        }
                    }
                } else if (key == -222L) {
                    PintoLang.저장공간이_모자랍니다.toast()
                } else {
                    PintoLang.잠시_후_다시_시도해_주세요.toast()
                }
            }
        }
    }

    /**
     * time defaults to the current epoch millis. The entity is inserted and then returned
     * unchanged, so callers can add that same object to resList.
     */
    suspend fun saveResMaker(
        key: Long,
        cat: Int,
        title: String,
        maker: Long,
        time: Long = System.currentTimeMillis()
    ): EntityResMaker {
        return EntityResMaker(key, cat, title, maker, time).also {
            repoAssetImpl.insRes(it)
        }
    }
}
