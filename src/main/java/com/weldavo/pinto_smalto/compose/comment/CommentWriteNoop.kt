/*
 * An empty callback that CommentSendClick passes to onWrite; invoking it does nothing.
 */
package com.weldavo.pinto_smalto.compose.comment

internal object CommentWriteNoop : () -> Unit { override fun invoke() { } }
