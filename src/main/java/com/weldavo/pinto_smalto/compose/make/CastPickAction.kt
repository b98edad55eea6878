/*
 * Finishes a character choice by storing a key pair in the current option model, then going back
 * once updateAndLoad runs its callback.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableLongState

import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.view_model.VmMaker

import kotlinx.serialization.encodeToString

class CastPickAction (
    private val vmMaker: VmMaker,
    private val stage : Stage,
    private val selectCast : MutableLongState,
) : (Long) -> Unit {
    override fun invoke(castKey: Long) {
        val opt = if (stage == Stage.만들기_등장인물_좌) Opt.캐릭터_좌 else Opt.캐릭터_우
        // selectCast gives the first element and the argument the second, so selectCast 5 and
        // castKey 7 store [5, 7].
        vmMaker.modelSave.value.currentOptModel()[opt.ordinal] =
            jsonMachine.encodeToString(longArrayOf(selectCast.longValue, castKey))
        vmMaker.updateAndLoad(opt) {
            navCon.popBackStack()
        }
    }
}
