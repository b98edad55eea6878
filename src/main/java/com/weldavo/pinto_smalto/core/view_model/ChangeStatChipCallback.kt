/*
 * Progress callback that, at exactly 100 percent, sets the maker's chip state to LOAD before
 * calling onSuccess.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.companion.log

class ChangeStatChipCallback(
    private val maker:VmMaker,
    private val onSuccess:()->Unit
):(Int)->Unit {

    override fun invoke(percent: Int) {
        // Any other percent value does nothing.
        if(percent == 100){
            log(maker, "스탯 칩 변화 완료")
            maker._chipState.value = VmMaker.ChipState.LOAD
            onSuccess()
        }
    }


}
