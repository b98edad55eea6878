/*
 * Wraps a click lambda as a function object that routes each call through 중복_클릭_방지.
 */
package com.weldavo.pinto_smalto.compose.each

class DebouncedClickAction(private val click: () -> Unit):() -> Unit {
    override fun invoke() {
        중복_클릭_방지(click)
    }
}
