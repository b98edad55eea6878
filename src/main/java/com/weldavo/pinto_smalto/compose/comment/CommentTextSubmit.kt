/*
 * Captures one text value and, when invoked, hands it to VmComment.onChangeComment.
 */
package com.weldavo.pinto_smalto.compose.comment

import com.weldavo.pinto_smalto.core.view_model.VmComment

internal class CommentTextSubmit(
    private val viewModel: VmComment,
    private val text: String
) : () -> Unit {

    override fun invoke() = viewModel.onChangeComment(text)
}
