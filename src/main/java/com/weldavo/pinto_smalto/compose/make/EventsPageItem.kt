/*
 * Turns a list of key and event pairs into a grid item renderer. Calling it with an index looks up
 * that pair and passes it to EventEach, along with the shared removal list, the modify state
 * holders and the click callbacks.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.weldavo.pinto_smalto.core.bean.model.game.ModelEvent

/**
 * These state holders are passed by reference, so a change EventEach makes to them is seen by the
 * creator.
 */
internal class EventsPageItem(
    private val items: List<Pair<Long, ModelEvent>>,
    private val rmList: SnapshotStateList<Long>,
    private val askEventModify: MutableState<Boolean>,
    private val rememberEventKeyForModify: MutableState<Long>,
    private val onLongClick: (Long) -> Unit,
    private val onClick: (Long) -> Unit
  ) {
  @Composable
  operator fun invoke(scope: LazyGridItemScope, index: Int) {
    // If the index is outside the list's bounds, List.get throws IndexOutOfBoundsException.
    val item = items[index]
    // The events screen's own handlers, as its grid passes them.
    EventEach(item, rmList, askEventModify, rememberEventKeyForModify, onLongClick, onClick)
  }
}
