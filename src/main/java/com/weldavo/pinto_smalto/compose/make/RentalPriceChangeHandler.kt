/*
 * Does the same work as the own-price handler for the rental price, putting the entered whole-unit
 * value times ten into priceRental of a model copy sent to vmMaker.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.view_model.VmMaker

class RentalPriceChangeHandler(
    private val vmMaker: VmMaker,
    private val gmModify: GameModelModify
) : (Long) -> Unit{
    override fun invoke(value: Long) {
        // Example: input 999, the field's maximum, stores 9990.
        vmMaker.updateGmModify(
            gmModify.copy(priceRental = (value * 10).toInt())
        )
    }
}
