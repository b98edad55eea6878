/*
 * Shows comments in a bottom sheet whose title carries the live comment count, and after a write
 * or edit completes, runs the sheet's callback and then scrolls to the affected comment.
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
fun 댓글(vmComments: VmComment){

    val state = CommentsState(vmComments.comments)
    // This state is remembered across recompositions, so the scrolls below move the same list the
    // sheet shows.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()


    CommentModalBottomSheetLayout(
        viewModel = vmComments,
        commentsState = state,
        scrollState = listState,
        scope = scope,
        title = PintoLang.댓글.getLang() + " (" + vmComments.commentsCount.collectAsState().value + ")",
        onWrite = { callback ->
            vmComments.writeComment {
                callback()
                // Scrolling suspends, so it is launched in the composition's scope, after the
                // sheet's callback has already run.
                scope.launch {
                    listState.animateScrollToItem(vmComments.newCommentIndex)
                }
            }
        },
        onEdit = { callback ->
            vmComments.editCommentNote {
                callback()
                scope.launch {
                    listState.animateScrollToItem(vmComments.currentEditPosition)
                }
            }
        },
        onBackHandler = {
            vmComments.updateBravoComment()
            navCon.popBackStack()
        }
    )
}
