/*
 * Forwards the item's proKey and the new favorite value to VmShopItems.상점_아이템_찜하기, running
 * onCallback inside the lambda it passes.
 */
package com.weldavo.pinto_smalto.compose.shop

import com.weldavo.pinto_smalto.core.bean.model.pro.ModelPro
import com.weldavo.pinto_smalto.core.view_model.VmShopItems

class ToggleFavoriteAction(
    private val vmShopItems: VmShopItems,
    private val item: ModelPro
) : (Boolean, () -> Unit) -> Unit {
    override fun invoke(newValue: Boolean, onCallback: () -> Unit) {
        vmShopItems.상점_아이템_찜하기(item.proKey, newValue) {
            onCallback()
        }
    }
}
