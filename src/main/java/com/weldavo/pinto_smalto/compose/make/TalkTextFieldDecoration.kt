/*
 * Wraps the inner text field in Material 3 text field decoration, reading talk only so the box
 * knows the current text. It fixes the look: a white container and a grey indicator line that
 * keeps one color whether focused, unfocused or disabled.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.core.enums.PintoColor

class TalkTextFieldDecoration(private val talk: MutableState<String>) {
@OptIn(ExperimentalMaterial3Api::class)
@Composable
operator fun invoke(it: @Composable () -> Unit) {
         TextFieldDefaults.DecorationBox(
            value = talk.value,
            innerTextField = it,
            enabled = true,
            singleLine = false,
            visualTransformation = VisualTransformation.None,
            interactionSource = remember { MutableInteractionSource() },
            contentPadding = PaddingValues(horizontal = 18.dp, vertical = 0.dp),
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = PintoColor.글색_통_7B7B7B.nowColor(),
                unfocusedIndicatorColor = PintoColor.글색_통_7B7B7B.nowColor(),
                disabledIndicatorColor = PintoColor.글색_통_7B7B7B.nowColor(),
                focusedContainerColor = PintoColor.배경_White.nowColor(),
                unfocusedContainerColor = PintoColor.배경_White.nowColor()
            )
        )
}
}
