/*
 * Draws one entry of a lazy list: the index selects an Opt from items, and 명령_아이콘 gets that Opt
 * together with the shared maker, selection list, release flag and callback.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.view_model.VmMaker

private class SecondItemContent(
    private val items: List<Opt>,
    private val vmMaker: VmMaker,
    private val currentOpt: SnapshotStateList<Opt>,
    private val isReleased: Boolean,
    private val callback: Opt.OptCallback,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws when index falls outside items, so the list count must equal items.size.
        val item = items[index]
        명령_아이콘(vmMaker, item, currentOpt, isReleased, callback)
    }
}
