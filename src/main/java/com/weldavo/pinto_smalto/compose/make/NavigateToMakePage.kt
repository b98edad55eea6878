/*
 * Singleton callback that navigates to Stage.만들기_페이지; EpisodeClickHandler runs it after loading.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.enums.Stage

internal object NavigateToMakePage : () -> Unit {
    override fun invoke() {
        Stage.만들기_페이지.navy()
    }
}
