/*
 * Adds a stat edit for the captured stat key with the new chip key and value to the shared
 * observable list, then stores the whole list and asks VmMaker to update and load the stat option.
 * The completion callback handed over has an empty body.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.weldavo.pinto_smalto.core.bean.model.stat.BeanStatEdit
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import kotlinx.serialization.encodeToString

internal class AddStatChipLambda(
    private val key: Long,
    private val newChipKey: Long,
    private val newChipValue: Long,
    private val statOptList: SnapshotStateList<BeanStatEdit>,
    private val vmMaker: VmMaker
) : () -> Unit {
    override fun invoke() {
        statOptList.add(BeanStatEdit(key, newChipKey, newChipValue))
        val opt = Opt.스탯
        // Copies the list so the encoder gets a fixed snapshot that includes the entry just added.
        val list = statOptList.toList()
        // Store the serialized stat list in the current save's option slot, then reload it
        vmMaker.modelSave.value.currentOptModel()[opt.ordinal] = jsonMachine.encodeToString(list)
        vmMaker.updateAndLoad(opt) { GenerateOptLambdaCallback().invoke() }
    }
}
