/*
 * An empty callback that CommentSendClick passes to onEdit; invoking it does nothing.
 */
package com.weldavo.pinto_smalto.compose.comment

internal object CommentEditNoop : () -> Unit { override fun invoke() { } }
