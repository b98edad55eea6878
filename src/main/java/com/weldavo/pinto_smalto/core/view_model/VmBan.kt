/*
 * Holds one report target in state flows: initBan sets it and moves to the report screen, then
 * reportBan sends it with a category and note, shows a toast for the result and runs the stored
 * callback. The target keeps its values until the next initBan call. filterCheckBanGameList works
 * on its own, removing list entries for which the repository's ban check returns true.
 */
package com.weldavo.pinto_smalto.core.view_model

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.weldavo.pinto_smalto.core.bean.bean.BeanCheckBan
import com.weldavo.pinto_smalto.core.bean.model.ModelBan
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListDTO
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.enq
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.di.interf.RepoAddOns
import com.weldavo.pinto_smalto.core.enums.BanType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

// 차단(신고) 관련 뷰모델
@HiltViewModel
class VmBan
@Inject constructor(
    private val repoAddOnsImpl: RepoAddOns  // 신고/차단 저장소
): ViewModel() {
    // 신고 대상 정보
    private val _banType = MutableStateFlow(BanType.게임)
    // Holds -10000 until initBan sets a real key, and reportBan passes this value to checkKey.
    private val _key = MutableStateFlow(-10000L)
    private val _title = MutableStateFlow("")
    // The default is an empty lambda, so reportBan before initBan calls nothing.
    private val _banCallback = MutableStateFlow({})
    // 읽기용
    val banType = _banType.asStateFlow()
    val key = _key.asStateFlow()
    val title = _title.asStateFlow()

    // 신고 화면으로 이동하고 신고 대상을 설정
    fun initBan(banType: BanType, key: Long, title: String, callback: () -> Unit) {
        Stage.신고하기.navy()
        _banType.value = banType
        _key.value = key
        _title.value = title
        _banCallback.value = callback
    }

    // 신고 전송 후 콜백 실행 (initBan 전이면 key는 -10000)
    fun reportBan(cat: Int, note: String) = checkKey(key.value) {
        // 전송하기
        enq(
            repoAddOnsImpl.신고(
                ModelBan(_banType.value.ordinal, _key.value, cat, note), _title.value
            ),
            { (if (it == 100) PintoLang.신고_성공 else PintoLang.오류).toast() }
        ) { log("신고 전송 실패", "로그 바디") }
        // Runs outside enq's success and failure handlers, so it fires whatever the report's
        // outcome.
        _banCallback.value()
    }

    // 차단된 유저/게임을 목록에서 일괄 제거
    fun filterCheckBanGameList(dto: SnapshotStateList<ModelGameListDTO>) {
        // Runs on the IO dispatcher because removeIf calls the repository once per entry.
        viewModelScope.launch(Dispatchers.IO) {
            dto.removeIf {
                // Each entry checks a two-item set: the maker key under the user type and the work
                // key under the game type, each sent as its ordinal.
                checkBan(hashSetOf(
                    BeanCheckBan(BanType.유저.ordinal, it.makerKey),
                    BeanCheckBan(BanType.게임.ordinal, it.workKey),
                ))
            }
        }
    }

    // 내부 차단체크
    private fun checkBan(banOpts: HashSet<BeanCheckBan>) =
            repoAddOnsImpl.신고_확인(banOpts)

}
