/*
 * Send-button handler: in WRITE input state it calls onWrite, otherwise onEdit, each with an empty
 * follow-up callback; then it drops focus and clears the note through onChangeComment("").
 */
package com.weldavo.pinto_smalto.compose.comment

import androidx.compose.ui.focus.FocusManager

import com.weldavo.pinto_smalto.core.view_model.VmComment

internal class CommentSendClick(
    private val viewModel: VmComment,
    private val onWrite: (() -> Unit) -> Unit,
    private val onEdit: (() -> Unit) -> Unit,
    private val focusManager: FocusManager,
) : () -> Unit {

    override fun invoke() {

        if (viewModel.inputState.value == VmComment.InputState.WRITE) onWrite(CommentWriteNoop)
        else onEdit(CommentEditNoop)

        focusManager.clearFocus()
        viewModel.onChangeComment("")
    }
}
