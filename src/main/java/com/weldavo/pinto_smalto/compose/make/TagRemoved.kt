/*
 * Removes the tag at the given index from the shared list, then stores an ArrayList copy of the
 * remaining tags as the model's tag.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.view_model.VmMaker

internal class TagRemoved(
    private val tags: SnapshotStateList<String>,
    private val vmMaker: VmMaker,
    private val gmModify: GameModelModify,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // For example, [a, b, c] with index 1 gives the model [a, c]. An index outside the list
        // throws before the model is updated.
        tags.removeAt(it)
        vmMaker.updateGmModify(gmModify.copy(
            tag = ArrayList(tags)
        ))
    }
}
