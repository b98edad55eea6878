/*
 * Closes the option state, then asks VmBan to start a ban of type 상품 for this product's key and
 * title, handing it PopTwiceAction as the callback.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.runtime.MutableState

import com.weldavo.pinto_smalto.core.bean.model.pro.ModelPro
import com.weldavo.pinto_smalto.core.enums.BanType
import com.weldavo.pinto_smalto.core.view_model.VmBan

class BanProductAction(
    private val isOptionOpen: MutableState<Boolean>,
    private val vmBan: VmBan,
    private val item: ModelPro
): (() -> Unit) {
    override fun invoke() {
        isOptionOpen.value = false
        vmBan.initBan(BanType.상품, item.proKey, item.title, PopTwiceAction)
    }
}
