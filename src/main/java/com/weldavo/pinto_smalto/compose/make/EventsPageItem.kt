package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class EventsPageItem(
    private val items: List<Pair<Long, Double>>,
    private val rmList: SnapshotStateList<Pair<Long, Double>>,
    private val askEventModify: MutableState<Boolean>,
    private val rememberEventKeyForModify: MutableState<Double>,
    private val onLongClick: (Pair<Long, Double>) -> Unit,
    private val onClick: (Pair<Long, Double>) -> Unit
  ) {
  @Composable
  operator fun invoke(scope: LazyGridItemScope, index: Int) {
    // index must lie within items; an out-of-range index throws rather than rendering an empty
    // cell.
    val item = items[index]
    // Handlers are recreated only when the callbacks or the removal list change
    val localLongClick = remember(onLongClick) {
      EventLongClickHandler(onLongClick)
    }
    // Also keyed on rmList because this handler holds that list, so a new list instance gets a new
    // handler.
    val localClick = remember(rmList, onLongClick, onClick) {
      EventClickHandler(rmList, onLongClick, onClick)
    }
    EventEach(item, rmList, askEventModify, rememberEventKeyForModify,
      localLongClick, localClick
    )
  }
}
