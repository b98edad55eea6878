/*
 * Handles the taps on the cast list in the make screen. A click on the special key writes that key
 * into the current option and goes back. Any other click stores the key in selectCast and sets
 * isSelectExpression. Delete clicks and long clicks mark entries for removal inside a chkUseCast
 * block, then recount them into removeCnt. Compare and edit hand the cast to VmCast before
 * navigating.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.bean.model.list.ModelCastList
import com.weldavo.pinto_smalto.core.companion.chkUseCast
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.utils.interfaces.compose.CharacterCallback
import com.weldavo.pinto_smalto.core.view_model.VmCast
import com.weldavo.pinto_smalto.core.view_model.VmMaker

import kotlinx.serialization.encodeToString

class CastCallback (
    private val vmMaker : VmMaker,
    private val stage : Stage,
    private val selectCast : MutableLongState,
    private val isSelectExpression : MutableState<Boolean>,
    private val save : ModelSave,
    private val removeCnt : MutableIntState,
    private val castList : SnapshotStateList<ModelCastList>,
    private val vmCast : VmCast,
    private val gm : GameModel,
    private val isCastRemove : MutableState<Boolean>,
) : CharacterCallback {
    override fun onClick(castKey: Long){
        if (castKey == -10000L) { // special key, stored in both slots of the option
            // Only Stage.만들기_등장인물_좌 picks Opt.캐릭터_좌; every other stage picks Opt.캐릭터_우.
            val opt = if (stage == Stage.만들기_등장인물_좌) Opt.캐릭터_좌 else Opt.캐릭터_우
            // The option's ordinal indexes the current option model, and the slot holds a
            // two-element long array encoded by jsonMachine.
            vmMaker.modelSave.value.currentOptModel()[opt.ordinal] =
                jsonMachine.encodeToString(longArrayOf(castKey, castKey))
            vmMaker.updateAndLoad(opt) {}
            // Back navigation runs right after updateAndLoad is called, not inside its callback as
            // in CastPickAction.
            navCon.popBackStack()
        } else {
            selectCast.longValue = castKey
            isSelectExpression.value = true
        }
    }
    override fun onDeleteClick(cast : ModelCastList) {
        chkUseCast(cast.castKey, save){
            // The count is rebuilt from the whole list rather than stepped, so with three marked,
            // unmarking one gives 2.
            cast.isCheckRemove.value = !cast.isCheckRemove.value
            removeCnt.intValue = castList.count { it.isCheckRemove.value }
        }
    }
    override fun onCompare(castKey : Long) {
        // getValue throws NoSuchElementException when castKey is missing from gm.cast.
        vmCast.setDummy(gm.cast.getValue(castKey))
        navCon.popBackStack()
    }
    override fun onLonClick(cast : ModelCastList) {
        chkUseCast(cast.castKey, save){
            // A long click sets the mark instead of toggling it, so repeating it keeps the entry
            // marked and the count unchanged.
            isCastRemove.value = true
            cast.isCheckRemove.value = true
            removeCnt.intValue = castList.count { it.isCheckRemove.value }
        }
    }
    override fun onEdit(castKey: Long) {
        vmCast.loadCast(castKey, gm)
        Stage.만들기_등장인물_수정.navy()
    }
}
