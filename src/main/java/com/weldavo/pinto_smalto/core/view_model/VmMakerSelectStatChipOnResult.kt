/*
 * Only code 100 acts: it logs, sets chip state LOAD and runs onSuccess; other codes are ignored.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.companion.log

internal class VmMakerSelectStatChipOnResult(
    private val vmMaker: VmMaker,
    private val onSuccess: () -> Unit
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (code == 100) {
            log(vmMaker, "스탯 칩 사용 성공")
            vmMaker._chipState.value = VmMaker.ChipState.LOAD
            onSuccess.invoke()
        }
    }
}
