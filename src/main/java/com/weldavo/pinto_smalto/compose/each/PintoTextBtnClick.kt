/*
 * Wraps a lambda as a function object whose invoke just forwards to it.
 */
package com.weldavo.pinto_smalto.compose.each

class PintoTextBtnClick(private val unit: () -> Unit):() -> Unit{
    override fun invoke() {
        unit()
    }
}
