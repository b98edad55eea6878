package com.weldavo.pinto_smalto.compose.comment

import androidx.compose.runtime.Composable

import com.weldavo.pinto_smalto.core.bean.model.comment.AbsComment
import com.weldavo.pinto_smalto.core.companion.toBoolean

internal class CommentItemBody(
    private val comment: AbsComment
) : @Composable () -> Unit {

    /**
     * A null spoil is treated as not a spoiler.
     */
    @Composable
    override fun invoke() = CommentDetailBody(
        comment = comment,
        isSpoiler = comment.spoil?.toBoolean() ?: false
    )
}
