/*
 * A no-argument function object that calls navy() on Stage.커뮤니티_새글.
 */
package com.weldavo.pinto_smalto.compose.bbs

import com.weldavo.pinto_smalto.core.enums.Stage

internal object NewBbsPostNavigation : () -> Unit {
    override fun invoke() {
        Stage.커뮤니티_새글.navy()
    }
}
