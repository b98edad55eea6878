/*
 * Each invocation copies the game's key, title, maker and note into a new BeanGameNotice and
 * passes it to WhatMain.공유_게임.whatObj to share the game.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.bean.bean.BeanGameNotice
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.enums.what.WhatMain

class ShareGameNoticeAction(
    private val gm: GameModel,
) : () -> Unit {
    override fun invoke() {
        WhatMain.공유_게임.whatObj(
            BeanGameNotice(
                gameKey = gm.gameKey,
                title = gm.title,
                maker = gm.maker,
                note = gm.note,
            )
        )
    }
}
