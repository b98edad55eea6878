/*
 * Starts paged loading from a composable: when the end-of-list flag changes, it asks the view
 * model to check the scroll state and, if that check passes, loads more replies or top-level
 * comments.
 */
package com.weldavo.pinto_smalto.compose.comment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.weldavo.pinto_smalto.core.view_model.VmComment

class CommentsLoadEffect(
    private val endOfList: State<Boolean>,
    private val viewModel: VmComment,
    private val state: CommentsState
) {
    
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Re-checks the scroll position whenever the end-of-list flag changes
        LaunchedEffect( endOfList.value ) {
            if (viewModel.checkScroll(state))
            {
                // The state's isReply flag picks reply paging over top-level comment paging.
                if (state.isReply) viewModel.loadMoreReplies()
                else viewModel.loadMoreComments()
            }
        }
    }
}
