/*
 * Invoked per lazy-list index, it looks up items[index] and passes it to bbsItem with the stored
 * flag, user, view models and isBbsOpt.
 */
package com.weldavo.pinto_smalto.compose.bbs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.weldavo.pinto_smalto.core.bean.model.UsrModel
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbs
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.view_model.VmUser

private class BbsItemRenderer(
    private val items: List<ModelBbs>,
    private val viewGameInfo: Boolean,
    private val usr: UsrModel,
    private val vmUser: VmUser,
    private val vmPlaza: VmPlaza,
    private val isBbsOpt: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val bbs = items[index]
        // Every call passes the same isBbsOpt MutableState object, so a change made through one
        // item is seen by every item that reads it.
        bbsItem(viewGameInfo, usr, vmUser, vmPlaza, isBbsOpt, bbs)
    }
}
