/*
 * Callback that jumps a PagerState to the page it receives, without animating.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PagerScrollCallback(
    val pagerState: PagerState
) : (Int) -> Unit {

    override fun invoke(page: Int) {
        // Each call builds a new Main-dispatcher scope because scrollToPage suspends and invoke
        // does not.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            pagerState.scrollToPage(page)
        }
    }
}
