/*
 * Takes a price typed in whole units, multiplies it by ten, and sends vmMaker a copy of gmModify
 * with that stored price.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.view_model.VmMaker

class OwnPriceChangeHandler(
    private val vmMaker: VmMaker,
    private val gmModify: GameModelModify
) : (Long) -> Unit{
    override fun invoke(value: Long) {
        // Example: input 25 becomes price 250, and that copy is passed to vmMaker.updateGmModify.
        vmMaker.updateGmModify(
            gmModify.copy(price = (value * 10).toInt())
        )
    }
}
