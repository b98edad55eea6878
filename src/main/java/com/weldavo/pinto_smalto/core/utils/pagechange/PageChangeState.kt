/*
 * Two-valued animation target, where not() swaps START and END and the flags test which one holds.
 */
package com.weldavo.pinto_smalto.core.utils.pagechange

enum class PageChangeState{
    START,
    END
    ;
    fun not() : PageChangeState = if (isStart) END else START
    val isEnd : Boolean get() = this == END
    val isStart : Boolean get() = this == START
}
