/*
 * Opens the options dialog for one comment by setting the shared showDialogOption flag to true and
 * storing that comment in viewModel.currentComment; both writes happen on each invocation.
 */
package com.weldavo.pinto_smalto.compose.comment

import androidx.compose.runtime.MutableState

import com.weldavo.pinto_smalto.core.bean.model.comment.AbsComment
import com.weldavo.pinto_smalto.core.view_model.VmComment

internal class CommentOptionOpen(
    private val showDialogOption: MutableState<Boolean>,
    private val viewModel: VmComment
) : (AbsComment) -> Unit {

    override fun invoke(it: AbsComment) {
        showDialogOption.value = true
        viewModel.currentComment.value = it
    }
}
