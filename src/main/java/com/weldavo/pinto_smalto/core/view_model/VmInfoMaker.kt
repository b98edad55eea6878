/*
 * Loads one maker's profile for a screen and exposes the profile, its game list, the relation and
 * the follow counts as separate state flows. When the view model is created, it reads makerKey and
 * isAdult from saved state. Only if checkKey accepts the key does it request the profile from
 * RepoUser and split the result across the flows. toggleFollow later sends a follow or unfollow
 * request and moves the relation flow to its next state locally, without reloading the profile.
 */
package com.weldavo.pinto_smalto.core.view_model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.weldavo.pinto_smalto.core.bean.model.ModelInfoMaker
import com.weldavo.pinto_smalto.core.bean.model.ModelInfoMakerReq
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameList
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.di.interf.RepoUser
import com.weldavo.pinto_smalto.core.enums.PintoRelation

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class VmInfoMaker @Inject constructor(
    private val repoUserImpl: RepoUser,
    savedStateHandle: SavedStateHandle
): ViewModel(){
    private val _modelMaker = MutableStateFlow(ModelInfoMaker())
    private val _gameList = MutableStateFlow(ArrayList<ModelGameList>())
    /**
     * Falls back to -10000L when the saved state carries no makerKey; init reads the value once,
     * at creation.
     */
    val makerKey = savedStateHandle.getStateFlow("makerKey", -10000L)
    val isAdult = savedStateHandle.getStateFlow("isAdult", false)
    val modelInfoMaker: StateFlow<ModelInfoMaker> = _modelMaker
    val gameList: StateFlow<ArrayList<ModelGameList>> = _gameList

    private val _nowRelation = MutableStateFlow(PintoRelation.무관계)
    private val _nowFollow = MutableStateFlow(0)
    private val _nowFollower = MutableStateFlow(0)
    val nowRelation: StateFlow<PintoRelation> = _nowRelation
    val nowFollow: StateFlow<Int> = _nowFollow
    val nowFollower: StateFlow<Int> = _nowFollower

    init {
        viewModelScope.launch {
            log(makerKey.value, "뷰 인포메이커 키")
            if(!checkKey(makerKey.value)){
                _modelMaker.update {
                    ModelInfoMaker()
                }
            }else{
                val mReq = ModelInfoMakerReq(
                    makerKey = makerKey.value,
                    isAdult = isAdult.value
                )
                repoUserImpl.메이커_정보_가져오기(
                    mReq
                ).enqSimple { mInfoMaker ->
                    _modelMaker.update { mInfoMaker }
                    // Each entry is converted with toModelGameList into a fresh list, so the
                    // gameList flow emits a new list instance.
                    _gameList.update {
                        val answer = ArrayList<ModelGameList>()
                        mInfoMaker.gameList.forEach {
                            answer.add(it.toModelGameList())
                        }
                        answer
                    }
                    _nowRelation.update {
                        // relation is used as an ordinal index into PintoRelation, so the server
                        // value must lie within the enum's range.
                        PintoRelation.values()[mInfoMaker.relation]
                    }
                    _nowFollow.update { mInfoMaker.cntFollow }
                    _nowFollower.update { mInfoMaker.cntFollower }
                }
            }
        }
    }

    /**
     * Resets only the profile flow; the game list, relation and counts keep their last values.
     */
    fun clearMaker(){
        _modelMaker.update {
            ModelInfoMaker()
        }
    }

    fun toggleFollow(){
        checkKey(makerKey.value) {
            _nowRelation.update { relation ->
                // Follow when not yet following, otherwise unfollow
                val toFollow = relation == PintoRelation.무관계 || relation==PintoRelation.니가_팔로우
                repoUserImpl.팔로우(makerKey.value, toFollow).enqSimple()
                // Example: from 니가_팔로우, toFollow is true and the new state is 친구; toggling again
                // sends an unfollow and returns to 니가_팔로우.
                when (relation) {
                    PintoRelation.무관계 -> PintoRelation.내가_팔로우
                    PintoRelation.내가_팔로우 -> PintoRelation.무관계
                    PintoRelation.니가_팔로우 -> PintoRelation.친구
                    PintoRelation.친구 -> PintoRelation.니가_팔로우
                }
            }
        }

    }
}
