/*
 * Starts the game-share flow by passing the game's key, title, maker and note as a BeanGameNotice
 * to WhatMain.공유_게임.whatObj.
 */
package com.weldavo.pinto_smalto.compose.gamer

import com.weldavo.pinto_smalto.core.bean.bean.BeanGameNotice
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.enums.what.WhatMain

class ShareGameAction(
    private val gm: GameModel
) : () -> Unit {
    override fun invoke() {
        WhatMain.공유_게임.whatObj(
            BeanGameNotice(gm.gameKey, gm.title, gm.maker, gm.note)
        )
    }
}
