/*
 * A dismiss callback whose invoke has no effect.
 */
package com.weldavo.pinto_smalto.compose.comment

internal object CommentSheetDismiss : () -> Unit {

    override fun invoke() { }
}
