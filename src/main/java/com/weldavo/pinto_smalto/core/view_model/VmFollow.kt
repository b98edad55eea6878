/*
 * Holds the follow screen state for one maker: key, name, follower and following counts, the
 * selected tab and one list per tab. 팔로우_준비 must run first; it clears both lists, stores the
 * values and loads the current tab. Switching tabs loads a list from repoUser only while that list
 * is still empty.
 */
package com.weldavo.pinto_smalto.core.view_model

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import com.weldavo.pinto_smalto.core.bean.model.list.ModelFollowList
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.di.interf.RepoUser
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class VmFollow @Inject constructor(
    private val repoUser: RepoUser
) : ViewModel() {

    private val _makerKey = MutableStateFlow(0L)
    private val _makerName = MutableStateFlow("")

    // 0: 팔로잉,  1: 팔로워
    private val _selectTab = MutableStateFlow(0)
    private val _cntFollower = MutableStateFlow(0)
    private val _cntFollowing = MutableStateFlow(0)

    val makerKey = _makerKey.asStateFlow()
    val makerName = _makerName.asStateFlow()
    val selectTab = _selectTab.asStateFlow()
    val cntFollower = _cntFollower.asStateFlow()

    // StateList 는 clear() 로 초기화 필요
    val listFollower = mutableStateListOf<ModelFollowList>()
    val listFollowing = mutableStateListOf<ModelFollowList>()

    val cntFollowing = _cntFollowing.asStateFlow()


    /**
     * Clearing first keeps entries from a previous maker out of the new screen.
     */
    fun 팔로우_준비(makerKey: Long, makerName: String, cntFollowing: Int, cntFollower: Int, tab: Int) {
        listFollower.clear(); listFollowing.clear()
        _makerKey.value = makerKey
        _makerName.value = makerName
        _cntFollowing.value = cntFollowing
        _cntFollower.value = cntFollower
        _selectTab.value = tab
        팔로우_목록_추가()
    }


    // 목록을 받아 현재 탭의 목록에 추가
    fun 팔로우_목록_추가(idx:Int = 0){
        val mk = _makerKey.value
        val st = _selectTab.value
        // The target list is chosen before the request, so results land in the tab that was
        // selected when it was sent.
        val list = getFollowList()
        checkKey(mk) {
            repoUser.팔로우_목록(mk, st).enqSimple {
                list.addAll(it)
            }
        }
    }

    fun updateSelectTab(selectTab: Int) {
        _selectTab.value = selectTab
        val followList = getFollowList()
        // An already filled list is kept, so going back to a tab does not fetch or append again.
        if (followList.isEmpty()) {
            repoUser.팔로우_목록(_makerKey.value, selectTab).enqSimple {
                followList.addAll(it)
            }
        }
    }

    /**
     * Tab 0 maps to following; any other value, such as 1, maps to followers.
     */
    private fun getFollowList() = if (_selectTab.value == 0) listFollowing else listFollower
}
