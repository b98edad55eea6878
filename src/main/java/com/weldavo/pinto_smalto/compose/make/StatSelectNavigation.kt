/*
 * Opens the stat selection page, pushing the current page index so StatBackAction can return to
 * it.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState

import com.weldavo.pinto_smalto.core.lang.PintoLang

class StatSelectNavigation(
    private val pageStack: MutableList<Int>,
    private val page: List<PintoLang>,
    private val currentPageIndex: MutableIntState
) : () -> Unit {

    override fun invoke() {
        pageStack.add(currentPageIndex.intValue)
        // indexOf yields -1 if page lacks 스탯_선택.
        currentPageIndex.intValue = page.indexOf(PintoLang.스탯_선택)
    }

}
