/*
 * Adapts a per-comment callback to VmComment.bravoComment, fixing the parent-or-reply flag at
 * construction so callers pass only the comment.
 */
package com.weldavo.pinto_smalto.compose.comment

import com.weldavo.pinto_smalto.core.bean.model.comment.AbsComment
import com.weldavo.pinto_smalto.core.view_model.VmComment

internal class CommentBravo(
    private val viewModel: VmComment,
    private val isParenComment: Boolean
) : (AbsComment) -> Unit {

    override fun invoke(it: AbsComment) = viewModel.bravoComment(isParenComment, it)
}
