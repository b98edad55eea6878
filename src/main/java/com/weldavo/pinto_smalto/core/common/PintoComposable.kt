package com.weldavo.pinto_smalto.core.common

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.VisualTransformation
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.enums.Stage

//region ========== CommonUI ==========
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun pintoBasicTextFieldDecorationBox(
    text: String,
    singleLine: Boolean,
    placeholder: @Composable (() -> Unit)?,
    leadingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
    colors: TextFieldColors,
    innerTextField: @Composable () -> Unit,
) = TextFieldDefaults.DecorationBox(
            value = text,
            innerTextField = innerTextField,
            enabled = true,
            singleLine = singleLine,
            visualTransformation = VisualTransformation.None, // 입력값을 시각적으로 변환 (비밀번호 필드 등에서 사용)
            interactionSource = remember { MutableInteractionSource() },
            isError = false,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            colors = colors

        )
/**
 * The decoration box of an outlined basic text field. The field is always enabled, never in
 * an error state, and its text is shown untransformed. tfBorder takes the container slot.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun pintoOutlinedBasicTextFieldDecorationBox(
    text: String,
    singleLine: Boolean,
    placeholder: @Composable (() -> Unit)?,
    leadingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
    colors: TextFieldColors,
    paddingValues: PaddingValues,
    tfBorder: @Composable () -> Unit,
    innerTextField: @Composable () -> Unit,
) = OutlinedTextFieldDefaults.DecorationBox(
        value = text,
        innerTextField = innerTextField,
        enabled = true,
        singleLine = singleLine,
        visualTransformation = VisualTransformation.None, // 입력값을 시각적으로 변환 (비밀번호 필드 등에서 사용)
        interactionSource = remember { MutableInteractionSource() },
        isError = false,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        colors = colors,
        contentPadding=paddingValues,
        container=tfBorder
    )

/** The confirm dialog's button icons: Done and Close, both in the 7B7B7B grey. */
@Composable
fun pintoConfirmationIcon() = ComposableSingletonsPintoComposable.confirmationDoneIcon()

@Composable
fun pintoCancelIcon() = ComposableSingletonsPintoComposable.cancelCloseIcon()

/**
 * Confirm and item clicks both pass their callback on to 클릭 rather than invoking it themselves.
 */
private fun pintoConfirmationDialogConfirm(onConfirm: () -> Unit) {
    클릭(onConfirm)
}

private fun pintoConfirmationDialogItemClick(it: () -> Unit) {
    클릭(it)
}

/**
 * Takes no input, so every gem action leads to the same Stage.결제 navigation.
 */
private fun pintoGemActionClick() {
    Stage.결제.navy()
}

private fun pintoOutlinedBtnClick() {
}


//endregion
