/*
 * Shows replies by passing VmComment's reply list and live reply count to the shared
 * CommentModalBottomSheetLayout. Write and edit completions launch a coroutine that runs the
 * layout's callback, then scrolls the list; going back resets replies before popping navigation.
 */
package com.weldavo.pinto_smalto.compose.comment

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmComment
import kotlinx.coroutines.launch

@Composable
fun 대댓글(vmComments: VmComment) {
    // Wraps the reply list rather than top-level comments, and isReply marks this state as reply
    // mode.
    val commentState = CommentsState(vmComments.commentReplies)
    commentState.isReply = true

    val scrollState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    CommentModalBottomSheetLayout(
        viewModel = vmComments,
        commentsState = commentState,
        scrollState = scrollState,
        scope = scope,
        title = "${PintoLang.답글.getLang()} (${
            vmComments.commentRepliesCount.collectAsState().value
        })",
        onWrite = { onCallback ->
            vmComments.writeReply {
                scope.launch {
                    onCallback()
                    // Both steps share one coroutine, so onCallback finishes before the scroll to
                    // the first item starts.
                    scrollState.animateScrollToItem(0)
                }
            }
        },
        onEdit = { onCallback ->
            vmComments.editCommentNote {
                scope.launch {
                    onCallback()
                    // Returns the list to the index the view model recorded for the edited
                    // comment.
                    scrollState.animateScrollToItem(vmComments.currentEditPosition)
                }
            }
        },
        onBackHandler = {
            vmComments.replyReset()
            navCon.popBackStack()
        }
    )
}
