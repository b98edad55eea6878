/*
 * Callback for an age grade choice: it stores the grade's ordinal in a copy of the GameModelModify
 * captured at construction and sends that copy to VmMaker.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.enums.item.AgeGrade
import com.weldavo.pinto_smalto.core.view_model.VmMaker

class AgeGradeSelected(
    private val vmMaker: VmMaker,
    private val gmModify: GameModelModify
) : (AgeGrade) -> Unit {

    override fun invoke(it: AgeGrade) {
        // Only the ordinal is stored, so reordering AgeGrade entries changes which grade saved
        // values mean.
        vmMaker.updateGmModify(
            gmModify.copy(
                ageGrade = it.ordinal
            )
        )
    }
}
