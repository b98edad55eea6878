package com.weldavo.pinto_smalto.compose.make

import java.util.Comparator
import kotlin.comparisons.compareValues

// Orders pairs by their first value, largest first
internal class DescendingByFirst: Comparator<Pair<Long, Any?>> {
  override fun compare(o1: Pair<Long, Any?>, o2: Pair<Long, Any?>): Int {
    // Swapped arguments reverse the order, so comparing 5 with 3 is negative.
    return compareValues(o2.first, o1.first)
  }
}
