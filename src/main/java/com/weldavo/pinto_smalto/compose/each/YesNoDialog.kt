/*
 * Shows a Compose confirm dialog whose visibility lives in a MutableState that the caller owns and
 * shares with it. The caller sets the state to true to open it, and the dialog writes false back
 * to close itself. Each button runs its callback first and then clears the state.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp

// Confirm dialog with a title, a message, an optional icon and confirm and cancel buttons,
// shown while its visibility state is set; either button closes it.
@Composable
fun 다이얼_진위(
    isVisible: MutableState<Boolean>,
    title: String = "",
    text: String = "",
    icon: Int? = null,
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit,
) {
    // The dialog reads isVisible.value here, so flipping it to false recomposes and removes the
    // whole AlertDialog.
    if (isVisible.value) {
        // A back press or outside tap goes through onDismissRequest, which closes the dialog
        // without calling onCancel or onConfirm.
        AlertDialog(
            onDismissRequest = { isVisible.value = false },
            confirmButton = {
                TextButton({
                    // If onConfirm throws, the next line never runs and the dialog stays open.
                    onConfirm()
                    isVisible.value = false
                }) {
                    PintoText("확인")
                }
            },
            modifier = Modifier.width(332.dp),
            dismissButton = {
                TextButton({
                    // onCancel defaults to a no-op, so cancel only closes unless the caller
                    // supplies one.
                    onCancel()
                    isVisible.value = false
                }) {
                    PintoText("취소")
                }
            },
            icon = {
                if (icon != null) {
                    // A null icon leaves the icon slot empty rather than omitting it.
                    PintoIcon(icon,Modifier.size(55.dp),PintoColor.메인_컬러_FFAEAE)
                }
            },
            title = {
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // A blank title draws nothing, but the title column is still passed.
                    if (!title.isBlank()) PintoText(title , color = PintoColor.글색_진_4B4B4B, fontSize =PintoDp.제목_20)
                }
            },
            text = {
                if (!text.isBlank()) PintoText(text, color = PintoColor.글색_진_4B4B4B, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
            },
            shape = RoundedCornerShape(PintoDp.모서리_둥글게_5.dp()),
            containerColor =PintoColor.배경_White.nowColor()
        )
    }



}
