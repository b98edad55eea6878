package com.weldavo.pinto_smalto.compose.comment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.weldavo.pinto_smalto.core.bean.model.comment.AbsComment
import com.weldavo.pinto_smalto.core.view_model.VmComment
import com.weldavo.pinto_smalto.core.view_model.VmUser

internal class CommentItemContent(
    private val comment: AbsComment,
    private val viewModel: VmComment,
    private val isParenComment: Boolean,
    private val showDialogOption: MutableState<Boolean>,
    private val user: VmUser
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        // Replies are offered only for parent comments; maker status comes from the comment's own
        // usrKey.
        CommentDetailTop(
            detail = comment,
            isMaker = viewModel.isMaker(comment.usrKey),
            canShowReply = isParenComment,
            showDetailOption = CommentOptionOpen(showDialogOption, viewModel),
            openProfile = CommentOpenProfile(comment, user)
        )
    }
}
