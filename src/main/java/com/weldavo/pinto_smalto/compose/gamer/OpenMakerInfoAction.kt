/*
 * Opens the maker info stage for this game's maker. It also passes the user's adult-game
 * visibility setting, read when the action runs.
 */
package com.weldavo.pinto_smalto.compose.gamer

import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.view_model.VmUser

class OpenMakerInfoAction(
    private val gm: GameModel,
    private val vmUser: VmUser
) : () -> Unit {
    override fun invoke() {
        Stage.정보_메이커.navy(
            gm.makerKey, vmUser.showAdultGame.value
        )
    }
}
