package com.weldavo.pinto_smalto.core.view_model

import androidx.lifecycle.ViewModel

import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.di.interf.RepoGame
import com.weldavo.pinto_smalto.core.di.interf.RepoSearch

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

// 자산함(보관함) 뷰모델
// 여기선 화면 이동 함수를 넣지 마시오
@HiltViewModel
class VmAsset
@Inject constructor(
    private val repoSearchImpl: RepoSearch,  // 검색 저장소
    private val repoGameImpl: RepoGame       // 게임 저장소
): ViewModel() {
    // 키가 유효할 때만 보관 취소
    fun 게임_보관_취소(mglm: ModelGameListMake) = checkKey(mglm.key) {
        repoGameImpl.게임_보관_취소(mglm)
    }

    // The list comes back through onCallback, not as the return value, which is whatever enqSimple
    // returns. Callers must handle the result inside the lambda.
    fun 보관_목록_불러오기_게임(onCallback: (ArrayList<ModelGameListMake>) -> Unit) =
            repoSearchImpl.보관_목록_불러오기_게임().enqSimple { onCallback(it) }

    // 뷰모델 클리어 시 로그 (ViewModel 클래스의 override)
    override fun onCleared() {
        super.onCleared()
        this.log("VmAsset 클리어")
    }
}
