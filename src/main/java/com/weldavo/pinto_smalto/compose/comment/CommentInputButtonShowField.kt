/*
 * Wraps a show-text-field lambda as a class; invoking it just calls that lambda.
 */
package com.weldavo.pinto_smalto.compose.comment

internal class CommentInputButtonShowField(
    private val showTextField: () -> Unit
) : () -> Unit {

    override fun invoke() = showTextField()
}
