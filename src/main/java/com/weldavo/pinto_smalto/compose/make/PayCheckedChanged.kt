/*
 * Adapts the checkbox's (Boolean) -> Unit callback to invokeInitPay. It passes the captured view
 * model, model and isPay state instead of the new checked value.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState
import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.view_model.VmMaker

internal class PayCheckedChanged(
    private val vmMaker: VmMaker,
    private val gmModify: GameModelModify,
    private val isPay: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        invokeInitPay(vmMaker, gmModify, isPay)
    }
}
