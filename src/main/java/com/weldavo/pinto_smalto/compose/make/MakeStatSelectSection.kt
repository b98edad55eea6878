/*
 * Renders the button that opens the stat selection dialog: a 20 spacer, the button, and a 15
 * spacer only when needList has entries.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.core.common.PintoOutlinedBtn
import com.weldavo.pinto_smalto.core.enums.PintoColor

class MakeStatSelectSection(
    private val needList: SnapshotStateMap<Long, Long>,
    private val showStatSelectDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(key: LazyItemScope) {
        띄움_세로(20)

        PintoOutlinedBtn(
            border = BorderStroke(1.dp, PintoColor.글색_통_7B7B7B.nowColor()),
            onClick = remember { { showStatSelectDialog.value = true } },
            content = StatSelectButtonText
        )
        // Reading needList here makes this section recompose when entries are added or removed.
        if (!needList.isEmpty()) {
            띄움_세로(15)
        }
    }
}
