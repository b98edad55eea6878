/*
 * Steps back through pushed stat page indices, leaving the screen via navCon once the stack is
 * empty.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState

import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.navCon

class StatBackAction(
    private val pageStack: MutableList<Int>,
    private val currentPageIndex: MutableIntState
) : () -> Unit {

    override fun invoke() {
        log(pageStack, "페이지 스택")

        if (pageStack.isNotEmpty()) {
            // Popping the top entry keeps the stack and the visible page in step.
            currentPageIndex.intValue = pageStack.removeAt(pageStack.lastIndex)
        } else {
            navCon.popBackStack()
        }
    }

}
