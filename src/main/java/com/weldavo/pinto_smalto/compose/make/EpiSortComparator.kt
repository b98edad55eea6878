/*
 * Orders EpiModel items in descending order, reading the tab on every compare so the sort field
 * follows the current tab.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import kotlin.comparisons.compareValues

// 내림차순: 탭 0은 epiKey, 그 외는 lastRel 기준
internal class EpiSortComparator(
    private val tabIndex: MutableIntState
) : Comparator<Any?> {
    override fun compare(o: Any?, p: Any?): Int {
        // The operands are swapped, reading p into ol, so compareValues gives descending order; a
        // non-EpiModel argument throws ClassCastException.
        val ol: Comparable<*> = if (tabIndex.intValue == 0) (p as EpiModel).epiKey else (p as EpiModel).lastRel
        val pl: Comparable<*> = if (tabIndex.intValue == 0) (o as EpiModel).epiKey else (o as EpiModel).lastRel
        return compareValues(ol, pl)
    }
}
