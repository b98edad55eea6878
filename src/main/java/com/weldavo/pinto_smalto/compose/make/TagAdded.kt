/*
 * Appends a tag to the shared SnapshotStateList, then stores a plain ArrayList copy of the whole
 * list as the model's tag field.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.view_model.VmMaker

internal class TagAdded(
    private val tags: SnapshotStateList<String>,
    private val vmMaker: VmMaker,
    private val gmModify: GameModelModify,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Duplicates are kept, so with [a], adding a gives the model [a, a].
        tags.add(it)
        vmMaker.updateGmModify(gmModify.copy(
            tag = ArrayList(tags)
        ))
    }
}
