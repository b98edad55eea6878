/*
 * Starts editing one stat. It pushes the current page index onto the page stack and switches to
 * the stat change page. It records the picked stat's key, which StatChipSelectLambda later reads.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat
import com.weldavo.pinto_smalto.core.lang.PintoLang

internal class StatPickLambda(
    private val pageStack: MutableList<Int>,
    private val page: List<PintoLang>,
    private val currentPageIndex: MutableIntState,
    private val currentStatKey: MutableState<Long?>
) : (Pair<Long, ModelStat>) -> Unit {
    override fun invoke(pair: Pair<Long, ModelStat>) {
        // The saved index allows a back step from the change page; StatChipSelectLambda clears the
        // stack once a chip is chosen.
        pageStack.add(currentPageIndex.intValue)
        currentPageIndex.intValue = page.indexOf(PintoLang.스탯_증감)
        currentStatKey.value = pair.first
    }
}
