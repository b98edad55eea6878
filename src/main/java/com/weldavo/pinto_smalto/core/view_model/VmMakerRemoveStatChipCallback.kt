/*
 * On code 100, drops the statChipList entry whose element 0 equals statEditKey; other codes are
 * logged.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.companion.log

internal class VmMakerRemoveStatChipCallback(
    private val vmMaker: VmMaker,
    private val statEditKey: Long
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (code == 100) {
            val list = vmMaker.statChipList
            // Throws if no entry matches.
            list.remove(list.first { it[0] == statEditKey })
        } else {
            log(vmMaker, "칩 제거 실패")
        }
    }
}
