/*
 * A no-argument function object that calls navy on Stage.만들기_작가 with no payload.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

import com.weldavo.pinto_smalto.core.enums.Stage

internal object WriterStageLauncher : () -> Unit {
    override fun invoke() = Stage.만들기_작가.navy()
}
