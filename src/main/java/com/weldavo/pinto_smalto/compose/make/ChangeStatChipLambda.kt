/*
 * Replaces one existing stat edit in the shared observable list with a copy carrying the new chip
 * key and value, then stores and reloads the stat option. It differs from the add path only in
 * swapping an entry instead of appending one.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.weldavo.pinto_smalto.core.bean.model.stat.BeanStatEdit
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import kotlinx.serialization.encodeToString

internal class ChangeStatChipLambda(
    private val statOptList: SnapshotStateList<BeanStatEdit>,
    private val edit: BeanStatEdit,
    private val vmMaker: VmMaker,
    private val newChipKey: Long,
    private val newChipValue: Long
) : () -> Unit {
    override fun invoke() {
        // The lookup uses BeanStatEdit equality. The stat key is kept from the old edit, so the
        // entry still matches its stat. If edit is no longer in the list, indexOf returns -1 and
        // the assignment throws.
        statOptList[statOptList.indexOf(edit)] = BeanStatEdit(edit.statKey, newChipKey, newChipValue)
        val opt = Opt.스탯
        val list = statOptList.toList()
        // Store the serialized stat list in the current save's option slot, then reload it
        vmMaker.modelSave.value.currentOptModel()[opt.ordinal] = jsonMachine.encodeToString(list)
        vmMaker.updateAndLoad(opt) { GenerateOptCallback().invoke() }
    }
}
