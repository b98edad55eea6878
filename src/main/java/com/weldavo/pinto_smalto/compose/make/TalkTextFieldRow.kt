/*
 * Builds the talk input: a full-width, pill-shaped BasicTextField bound to the shared talk state.
 * Edits flow through TalkTextChangeHandler into talk, focus events go through
 * TalkFocusChangedHandler into isTextFieldFocused, and the field is drawn inside
 * TalkTextFieldDecoration.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp

class TalkTextFieldRow(
    private val talk: MutableState<String>, private val isTextFieldFocused: MutableState<Boolean>
) {

    @Composable
    operator fun RowScope.invoke() {
        BasicTextField(
            modifier = Modifier
                .fillMaxWidth()
                .clip(CircleShape)
                .border(1.dp, PintoColor.글색_연연_E9E9E9.nowColor(), CircleShape)
                .onFocusEvent(remember { TalkFocusChangedHandler(isTextFieldFocused) }),
            value = talk.value,
            onValueChange = remember { TalkTextChangeHandler(talk) },
            textStyle = LocalTextStyle.current.copy(
                color = PintoColor.글색_통_7B7B7B.nowColor(), fontSize = PintoDp.평문_14.fontSz()
            ),
            decorationBox = { TalkTextFieldDecoration(talk)(it) }
        )
    }
}
