/*
 * Stops shop audio first, then navigates to the 정보_메이커 stage for the item's makerKey, passing the
 * user's current showAdultGame value.
 */
package com.weldavo.pinto_smalto.compose.shop

import com.weldavo.pinto_smalto.core.bean.model.pro.ModelPro
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.view_model.VmShopItems
import com.weldavo.pinto_smalto.core.view_model.VmUser

class OpenMakerInfoAction(
    private val vmShopItems: VmShopItems,
    private val item: ModelPro,
    private val vmUser: VmUser
) : () -> Unit {
    override fun invoke() {
        vmShopItems.stopAudio()
        Stage.정보_메이커.navy(item.makerKey, vmUser.showAdultGame.value)
    }
}
