
/*
 * Shows a tag entry row: a "#" label next to a borderless text field holding the tag being typed.
 * The typed value lives in local state, and each edit is kept only if it passes a letter-or-digit
 * filter and then 글자_길이_확인 with 40. Pressing the keyboard's Done action passes the current text to
 * onSearch and then clears the field, so an empty string can also be sent. The decoration box uses
 * transparent container and indicator colours, so the field draws no background or underline.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.core.companion.글자_길이_확인
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp

// 태그 입력 바 - TextField
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TagInputBar(
    modifier: Modifier = Modifier,
    onSearch: (String) -> Unit = {},
) {
    // Kept with remember, so the text survives recomposition but starts empty again once this
    // composable leaves composition.
    var text by remember { mutableStateOf("") }
    Row(
        modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The "#" is drawn outside the field, so it never becomes part of text or of the value
        // passed to onSearch.
        PintoText("#", fontSize = PintoDp.제목_15)
        // An edit containing any other character, such as pasting "ab c", is dropped whole and the
        // field keeps its previous text; an empty string passes the check, so deleting everything
        // still works.
        BasicTextField(
            text,
            { str ->
                // 글자와 숫자만 허용
                if (str.all { it.isLetterOrDigit() }) {
                    // The new value is stored only if 글자_길이_확인 runs this lambda; otherwise text
                    // stays unchanged.
                    str.글자_길이_확인(40) {
                        text = str
                    }
                }
            },
            Modifier.wrapContentWidth(),
            textStyle = LocalTextStyle.current.copy(
                color = PintoColor.글색_진_4B4B4B.nowColor(),
                fontSize = PintoDp.평문_14.fontSz()
            ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                onSearch(text)
                text = ""
            }),
            decorationBox = @Composable { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = text,
                    innerTextField = innerTextField,
                    singleLine = true,
                    enabled = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = remember { MutableInteractionSource() },
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    ),
                    contentPadding = PaddingValues(start = 5.dp)
                )
            }
        )
    }
}
