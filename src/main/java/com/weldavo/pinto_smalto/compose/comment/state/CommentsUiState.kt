package com.weldavo.pinto_smalto.compose.comment.state

/** What the comment list shows: loading, nothing, or the loaded comments. */
enum class CommentsUiState {
    Loading, Empty, Process
}
