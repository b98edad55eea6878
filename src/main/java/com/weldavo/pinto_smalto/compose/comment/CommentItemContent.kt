/*
 * Draws one comment row of a lazy list and the divider beneath it. The entry at index is cast to
 * AbsComment, and VmComment.isParenComment, given state.isReply and that index, decides whether
 * the row counts as a parent comment. That flag picks the row background and is passed to both the
 * header, through commentSlotHeader, and the bravo action, through CommentBravo. The profile
 * image, the header's maker check and the profile tap all key off the comment's usrKey.
 */
package com.weldavo.pinto_smalto.compose.comment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.compose.each.배경색
import com.weldavo.pinto_smalto.core.bean.model.comment.AbsComment
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.view_model.VmComment
import com.weldavo.pinto_smalto.core.view_model.VmUser

class CommentItemContent(
    private val items: List<Any>,
    private val viewModel: VmComment,
    private val state: CommentsState,
    private val modifier: Modifier,
    private val showDialogOption: MutableState<Boolean>,
    private val user: VmUser
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // items is typed List<Any>, so this cast throws ClassCastException if the entry at index
        // is not an AbsComment; only indices of comment entries may be passed.
        val comment: AbsComment = items[index] as AbsComment

        val isParenComment = viewModel.isParenComment(state.isReply,index)

        // Both branches apply the same 14dp horizontal and 15dp vertical padding; parent comments
        // additionally get the 배경색 modifier first, so the padding sits inside it.
        CommentSlot(
            modifier =
            if (isParenComment) modifier.배경색(PintoColor.글색_연연_E9E9E9).padding(horizontal = 14.dp, vertical = 15.dp)
            else modifier.padding(horizontal = 14.dp, vertical = 15.dp),
            PintoFile.작가_얼굴.getUrl(comment.usrKey),
            topSlot = {
                commentSlotHeader(comment, viewModel, isParenComment, showDialogOption, user)
            },
            bodySlot = CommentItemBody(comment),
            bottomSlot = {
                CommentDetailBottom(
                    comment,
                    PintoFile.작가_얼굴.getUrl(viewModel.commentsVo?.makerKey?:-10000L)
                ) {
                    // A new CommentBravo is built on each call, carrying this row's isParenComment
                    // flag into the view model.
                    CommentBravo(viewModel, isParenComment)(it)
                }
            },
        ) {
            // This trailing lambda does the same navigation as CommentOpenProfile, using the
            // commenter's usrKey and the user's current showAdultGame value.
            Stage.정보_메이커.navy(comment.usrKey,user.showAdultGame.value)
        }

        HorizontalDivider(
            color = PintoColor.글색_연연_E9E9E9.nowColor()
        )
    }
}

/**
 * The header of a comment row. Replies are offered only for parent comments; maker status comes
 * from the comment's own usrKey.
 */
@Composable
internal fun commentSlotHeader(
    comment: AbsComment,
    viewModel: VmComment,
    isParenComment: Boolean,
    showDialogOption: MutableState<Boolean>,
    user: VmUser
) {
    CommentDetailTop(
        comment = comment,
        isMaker = viewModel.isMaker(comment.usrKey),
        isParenComment = isParenComment,
        onShowDialogOption = CommentOptionOpen(showDialogOption, viewModel),
        onClickProfile = CommentOpenProfile(comment, user)
    )
}
