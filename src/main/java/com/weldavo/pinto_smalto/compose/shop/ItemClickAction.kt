/*
 * Handles a tap on a shop item inside 클릭: a usable item stops audio and hands resource keys to
 * clickAction. Otherwise VmUser.checkGem picks between opening the confirm dialog and opening the
 * lack-of-gem dialog.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelPro
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.view_model.VmShopItems
import com.weldavo.pinto_smalto.core.view_model.VmUser

class ItemClickAction(
    private val isCanUse: Boolean,
    private val vmShopItems: VmShopItems,
    private val item: ModelPro,
    private val clickAction: (keys: List<Long>) -> Unit,
    private val pagerState: PagerState,
    private val vmUser: VmUser,
    private val showConfirmDialog: MutableState<Boolean>,
    private val showLackOfGemDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        클릭 {
            if (isCanUse) {
                vmShopItems.stopAudio()
                // item.cat is used as an index into ResType.values(). For 캐릭터 every resource key
                // is passed, so three resources give three keys.
                if (ResType.values()[item.cat] == ResType.캐릭터) {
                    clickAction(item.res.map { r -> r.key })
                } else {
                    // Other categories send only the resource on the pager's current page, so page
                    // 2 sends item.res[2].key alone.
                    clickAction(listOf(item.res[pagerState.currentPage].key))
                }
            } else if (vmUser.checkGem(item.price)) showConfirmDialog.value = true
            else showLackOfGemDialog.value = true
        }
    }
}
