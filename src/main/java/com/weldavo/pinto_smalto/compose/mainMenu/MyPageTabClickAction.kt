/*
 * Handles a click on the my-page action by reading the current tab index: tab 1 prepares a new
 * community post and navigates to it, tab 0 raises the caution flag, and any other index does
 * nothing.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbs
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.view_model.VmUser

internal class MyPageTabClickAction(val isCaution: MutableState<Boolean>, val vmPlaza: VmPlaza, val vmUser: VmUser, val tabIndex: MutableIntState) : () -> Unit {
    override fun invoke() {
        when(tabIndex.intValue) {
            1 -> {
                // Blank post (id -10000) used to start a new community entry
                vmPlaza.initModifyBbs(ModelBbs(-10000L), vmUser.showAdultGame.value)
                // Navigation comes after initModifyBbs, so the target stage is reached only once
                // the blank post is set up.
                Stage.커뮤니티_새글.navy()
            }

            0 -> { isCaution.value = true }
        }
    }
}
