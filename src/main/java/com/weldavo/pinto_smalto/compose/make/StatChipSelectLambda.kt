/*
 * Handles a chip picked for the stat chosen in StatPickLambda. If the list already holds an edit
 * for that stat, it asks VmMaker to change the chip and hands over a ChangeStatChipLambda.
 * Otherwise it asks VmMaker to select a chip and hands over an AddStatChipLambda. Either way it
 * clears the chosen stat, returns to the stat page and empties the page history.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.weldavo.pinto_smalto.core.bean.model.stat.BeanStatEdit
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmMaker

internal class StatChipSelectLambda(
    private val statOptList: SnapshotStateList<BeanStatEdit>,
    private val currentStatKey: MutableState<Long?>,
    private val vmMaker: VmMaker,
    private val page: List<PintoLang>,
    private val pageStack: MutableList<Int>,
    private val currentPageIndex: MutableIntState
) : (LongArray) -> Unit {
    override fun invoke(statChip: LongArray) {
        // Index 0 holds the chip key and index 1 its value; an array shorter than two throws here.
        val newChipKey = statChip[0]
        val newChipValue = statChip[1]
        // Finds the first edit whose stat key equals the chosen one. A null chosen key can only
        // match an edit whose stat key is also null.
        val edit = statOptList.firstOrNull { it.statKey == currentStatKey.value }
        if (edit != null) {
            vmMaker.changeStatChip(
                edit.statKey,
                edit.statChipKey,
                newChipKey,
                ChangeStatChipLambda(statOptList, edit, vmMaker, newChipKey, newChipValue)
            )
        } else {
            // With no existing edit and no chosen stat, nothing is sent to VmMaker, but the reset
            // below still runs.
            currentStatKey.value?.let { key ->
                vmMaker.selectStatChip(
                    key, statChip,
                    AddStatChipLambda(key, newChipKey, newChipValue, statOptList, vmMaker)
                )
            }
        }
        // Runs after the VmMaker calls are made, so those calls were given the key before it is
        // cleared.
        currentStatKey.value = null
        currentPageIndex.intValue = page.indexOf(PintoLang.스탯)
        pageStack.clear()
    }
}
