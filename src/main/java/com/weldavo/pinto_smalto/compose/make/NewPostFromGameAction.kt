/*
 * Starts a new community post tied to a game: it builds a ModelBbs from the game's key and title,
 * hands it with the game's adult flag to VmPlaza.initModifyBbs, and only then navigates to
 * Stage.커뮤니티_새글.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbs
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.view_model.VmPlaza

class NewPostFromGameAction(
    private val plaza: VmPlaza,
    private val model: GameModel,
) : () -> Unit {
    override fun invoke() {
        val bbs = ModelBbs(
            -10000L,
            workKey = model.gameKey,
            workTitle = model.title,
        )

        plaza.initModifyBbs(bbs, model.isAdultGame)

        Stage.커뮤니티_새글.navy()
    }
}
