/*
 * Shows a dialog for choosing a page-change animation, with one equal-width tile per
 * PageChangeType entry in a single row. The caller passes the current choice as an ordinal and
 * decides what a tap or a dismissal does; the dialog keeps no state of its own.
 */
package com.weldavo.pinto_smalto.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.모서리_둥근_배경
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.패딩_세로_14
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.anim.PageChangeType

/**
 * Page transition picker: one tile per [PageChangeType], the one at ordinal [prev] dimmed as the
 * current choice; a tap hands the type to [curActionBtn].
 */
@Composable
fun 다이얼_화면전환(
    prev: Int,
    onDismissRequest: () -> Unit,
    curActionBtn: (PageChangeType) -> Unit
) {
    // getOrNull turns an out-of-range ordinal such as -1 into null, so no tile is dimmed and
    // nothing throws.
    val selectedType = PageChangeType.entries.getOrNull(prev)
    Dialog(onDismissRequest = onDismissRequest) {
        PintoRow(
            modifier = Modifier.모서리_둥근_배경().패딩_세로_14().패딩_가로_14(),
            space = PintoDp.마진_14
        ) {
            // weight(1f) splits the row evenly: with N entries, each tile gets 1/N of the width
            // left after padding and spacing.
            PageChangeType.entries.forEach { type ->
                Box(
                    modifier = Modifier.weight(1f).height(100.dp).모서리_둥근_배경(PintoColor.메인_컬러_FFAEAE).클릭 {
                        // A tap does not close the dialog; the caller removes it by no longer
                        // composing it.
                        curActionBtn(type)
                    },
                    contentAlignment = Alignment.Center
                ) {
                    PintoText(type.name, color = PintoColor.핀토_글씨_White)
                    if (selectedType == type) {
                        // Drawn after the label inside the Box, so the 20% black overlay covers
                        // both the tile and its text.
                        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.2f)))
                    }
                }
            }
        }
    }
}
