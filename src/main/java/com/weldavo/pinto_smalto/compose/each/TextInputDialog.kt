/*
 * Shows a modal dialog while isOpen holds true, where the user edits a line of text that starts as
 * fixedString and, when the button is tapped, hands it to commitAction. The caller owns isOpen,
 * and the dialog clears it on dismiss or after a commit, which takes the whole dialog out of
 * composition.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.weldavo.pinto_smalto.core.common.SimpleUnderLineTextField
import com.weldavo.pinto_smalto.core.enums.PintoColor

// Dialog that asks the user for a line of text and commits it with a button.
@Composable
fun 다이얼_입력_글(
    isOpen: MutableState<Boolean>,
    label : String,
    fixedString: String = "",
    titleLength: Int,
    condition: Boolean = true,
    commitAction: (String) -> Unit
) {
    // Nothing is composed while the dialog is closed, so the remembered text is dropped and each
    // reopening starts again from fixedString.
    if(isOpen.value) {
        Dialog(
            onDismissRequest = {
                isOpen.value = false
            },
        ) {
            // remember has no key, so changing fixedString while the dialog stays open does not
            // reset the text being edited.
            val (text, setText) = remember {
                mutableStateOf(fixedString)
            }

            Column(
                modifier = Modifier
                    .width(266.dp)
                    .모서리_둥글게()
                    .배경색(PintoColor.배경_White)
                    .padding(horizontal = 15.dp)
            ) {
                띄움_세로(27)

                PintoText(
                    label,
                    Modifier.align(Alignment.CenterHorizontally),
                    PintoColor.글색_진_4B4B4B
                )

                띄움_세로(15)

                SimpleUnderLineTextField(
                    value = text,
                    modifier = Modifier.fillMaxWidth(),
                    maxStr = titleLength,
                    onValueChange = { setText(it) }
                )
                띄움_세로(12)
                가로전체_버튼_핀토색(
                    32,
                    onClick = {
                        if (condition) {
                            commitAction(text)
                            isOpen.value = false
                        }
                    }
                )

                띄움_세로(14)
            }
        }
    }
}
