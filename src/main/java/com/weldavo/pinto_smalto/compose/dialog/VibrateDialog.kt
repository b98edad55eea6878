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

import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.모서리_둥근_배경
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.패딩_세로_14
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.VibrateType

@Composable
fun 다이얼_진동(
    prev: Int,
    onDismissRequest: () -> Unit,
    curActionBtn: (VibrateType) -> Unit
) {
    // Plain local variable, not Compose state; an out-of-range index leaves nothing selected
    var selectedType: VibrateType? = try {
        // prev is read as a VibrateType ordinal, so reordering the enum's entries changes
        // which type a stored value picks.
        VibrateType.values()[prev]
    } catch (e: Exception) { null }

    Dialog(onDismissRequest = onDismissRequest) {
        PintoRow(
            modifier = Modifier.모서리_둥근_배경().패딩_세로_14().패딩_가로_14(),
            space = PintoDp.마진_14
        ) {
            // One equal-width tile per entry, in declaration order.
            VibrateType.values().forEach { type ->
                Box(
                    modifier = Modifier.weight(1f).height(100.dp).모서리_둥근_배경(PintoColor.메인_컬러_FFAEAE).클릭 {
                        // Compose does not observe this assignment, so the overlay moves only when
                        // the caller passes a new prev.
                        selectedType = type
                        // Fires on every tap, including the already selected type, and does not
                        // close the dialog.
                        curActionBtn(type)
                    },
                    contentAlignment = Alignment.Center
                ) {
                    PintoIcon(
                        resId = type.icon,
                        color = PintoColor.핀토_글씨_White
                    )
                    // Drawn after the icon, so the 20% black layer dims it.
                    if (selectedType == type) {
                        Box(
                            Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.2f))
                        )
                    }
                }
            }
        }
    }
}
