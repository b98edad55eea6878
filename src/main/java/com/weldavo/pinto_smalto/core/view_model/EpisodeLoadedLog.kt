/*
 * Logs a fixed Korean message through the companion log extension each time it is invoked.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.companion.log

object EpisodeLoadedLog: () -> Unit{
    override fun invoke() {
        "다음 에피소드 로딩 완료".log()
    }
}
