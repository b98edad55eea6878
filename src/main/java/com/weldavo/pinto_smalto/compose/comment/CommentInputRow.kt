/*
 * Lays out the comment input row inside a caller's RowScope: the profile image, a multi-line field
 * bound to VmComment.currentNote, and a send icon. Typing flows through CommentNoteChange back
 * into the view model, so the field shows only text that reaches currentNote. The send icon
 * appears only when the note has non-blank text. Clicking it hands off to CommentSendClick with
 * the write and edit callbacks and the focus manager.
 */
package com.weldavo.pinto_smalto.compose.comment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.common.SimpleBorderMultiTextField
import com.weldavo.pinto_smalto.core.common.pintoOutlinedTextFieldPadding
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.view_model.VmComment

internal class CommentInputRow(
    private val faceData: String,
    private val viewModel: VmComment,
    private val onWrite: (() -> Unit) -> Unit,
    private val onEdit: (() -> Unit) -> Unit,
    private val focusManager: FocusManager
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {

        CommentProfile(faceData)

        SimpleBorderMultiTextField(
            value = viewModel.currentNote.value,
            onValueChange = CommentNoteChange(viewModel),
            modifier = with(rowScope) {
                // weight(1f) gives the field all the width left after the profile image and send
                // icon, and the 40dp minimum keeps it at least that tall even when empty.
                Modifier
                    .defaultMinSize(minHeight = 40.dp)
                    .weight(1f)
            },
            placeholderSize = PintoDp.평문_14,
            maxLines = 5,
            textStyle = LocalTextStyle.current.copy(
                color = PintoColor.글색_통_7B7B7B.nowColor(),
                fontSize = PintoDp.평문_14.fontSz()
            ),
            contentPadding = pintoOutlinedTextFieldPadding()
        )

        // isNotBlank means a note of only spaces, such as "   ", hides the send icon, so
        // whitespace-only comments cannot be sent from this row.
        if (viewModel.currentNote.value.isNotBlank())
            PintoIcon(R.drawable.ic_comment_send, Modifier.클릭(onClick = CommentSendClick(
                viewModel = viewModel, onWrite = onWrite, onEdit = onEdit, focusManager = focusManager
            )))
    }
}
