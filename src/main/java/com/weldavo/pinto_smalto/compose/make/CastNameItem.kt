/*
 * Renders one lazy-list item for editing a cast member's name: 띄움_세로(20), a centered single-line
 * rounded text field tinted with the cast color, 띄움_세로(15), then PickCharacterThemeColor. The
 * class is itself a composable function of LazyItemScope, and all its inputs are fixed at
 * construction. The field shows castNameLocal and only forwards edits through onCastNameChange.
 * The caller must therefore hold the name state and rebuild this item with the new value, or typed
 * text will not appear. showPicker, palette and vmCast are passed straight through to the picker.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.core.companion.getFontColor
import com.weldavo.pinto_smalto.core.companion.toComposeColor
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmCast

internal class CastNameItem(
    private val castColor: Int,
    private val showPicker: MutableState<Boolean>,
    private val palette:Int,
    private val vmCast: VmCast,
    private val castNameLocal:String,
    private val onCastNameChange:(String)->Unit
): @Composable (LazyItemScope) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(itemScope:LazyItemScope){
        // Converted once and reused as the container color for both focus states, and as the base
        // for the text and placeholder font color. This keeps the field's look the same whether or
        // not it has focus.
        val color = castColor.toComposeColor()
        띄움_세로(20)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // BasicTextField wrapped in TextFieldDefaults.DecorationBox keeps Material
            // filled-field styling while allowing a fixed 34dp height and a CircleShape clip,
            // which rounds both ends into a pill. The decoration box receives the same
            // castNameLocal, so the placeholder shows only while that string is empty.
            BasicTextField(
                value = castNameLocal,
                onValueChange = { onCastNameChange(it) },
                modifier = Modifier
                    .height(34.dp)
                    .clip(CircleShape),
                textStyle = LocalTextStyle.current.copy(
                    color = color.getFontColor().nowColor(),
                    fontSize = PintoDp.평문_14.fontSz(),
                    textAlign = TextAlign.Center
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                singleLine = true,
                decorationBox = { innerTextField ->
                    val interactionSource = remember { MutableInteractionSource() }
                    
                    TextFieldDefaults.DecorationBox(
                        value = castNameLocal,
                        innerTextField = innerTextField,
                        singleLine = true,
                        enabled = true,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = interactionSource,
                        placeholder = {
                            PintoText(
                                text = PintoLang.캐릭터_이름,
                                color = color.getFontColor()
                            )
                        },
                        contentPadding = PaddingValues(
                            horizontal = 18.dp,
                            vertical = 0.dp
                        ),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = color,
                            unfocusedContainerColor = color,
                            focusedIndicatorColor = PintoColor.기본.nowColor(),
                            unfocusedIndicatorColor = PintoColor.기본.nowColor(),
                            disabledIndicatorColor = PintoColor.기본.nowColor(),
                        ),
                    )
                }
            )
        }
        띄움_세로(15)
        // The picker shares showPicker with the caller, so whatever flips that state controls it,
        // not this field.
        PickCharacterThemeColor(showPicker, palette, vmCast)
    }
}
