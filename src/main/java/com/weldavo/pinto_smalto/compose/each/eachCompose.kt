/*
 * Shows a yes/no confirmation dialog whose visibility is a MutableState<Boolean> owned by the
 * caller. The caller sets the flag to true to open it, and the dialog sets it back to false on
 * confirm or dismiss, so the same state can reopen it later. The title and body slots are filled
 * only when their PintoLang resolves to non-blank text. A second entry point turns PintoLang
 * values into strings and passes them on.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.weldavo.pinto_smalto.core.lang.PintoLang

@Composable
fun 다이얼_진위_확인(
    isVisible : MutableState<Boolean>,
    ask : PintoLang = PintoLang.공백,
    text : PintoLang = PintoLang.공백,
    onConfirm: () -> Unit
) {
    // While the flag is false nothing is composed, so no dialog exists in the tree.
    if (isVisible.value) {
        // Dismissing only hides the dialog and never calls onConfirm. Confirming runs onConfirm
        // first and then clears the flag, so the callback can still read the flag as true.
        AlertDialog(
            onDismissRequest = {
                isVisible.value = false
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        onConfirm()
                        isVisible.value = false
                    }
                ) {
                    PintoText(PintoLang.확인)
                }
            },
            modifier = Modifier.width(332.dp),
            title = {
                Column (
                    Modifier.fillMaxWidth(),verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.CenterHorizontally){
                    // When ask is blank the Column stays empty, but the title slot is still
                    // passed.
                    if (ask.getLang().isNotBlank()) {
                        PintoText(
                            ask,
                            color = PintoColor.글색_진_4B4B4B,
                            fontSize = PintoDp.제목_20,
                        )
                    }
                }
            },
            text = {
                if (text.getLang().isNotBlank()) {
                    // The body text is centred across the full dialog width and is skipped
                    // entirely when blank.
                    PintoText(
                        text = text,
                        modifier = Modifier.fillMaxWidth(),
                        color = PintoColor.글색_진_4B4B4B,
                        textAlign = TextAlign.Center,
                    )
                }
            },
            shape = RoundedCornerShape(PintoDp.모서리_둥글게_5.dp()),
            containerColor = PintoColor.배경_White.nowColor()
        )
    }
}

@Composable
fun 다이얼_진위(
    isVisible : MutableState<Boolean>,
    title : PintoLang,
    text : PintoLang = PintoLang.공백,
    icon : Int? =null,
    onConfirm:  () -> Unit
) {
    // title is required here so that a call with the state alone reaches the String overload.
    // Resolves both PintoLang values to strings at composition and hands them to the String-based
    // overload.
    다이얼_진위(isVisible,title.getLang(),text.getLang(),icon,onConfirm = onConfirm)
}
