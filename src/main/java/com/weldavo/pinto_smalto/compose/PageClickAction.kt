/*
 * Wraps a click callback as a function object that only forwards to it.
 */
package com.weldavo.pinto_smalto.compose

class PageClickAction(
    private val onClickPage: () -> Unit
) : () -> Unit
{
    override fun invoke() {
        onClickPage()
    }
}
