/*
 * Navigates to the donation stage for the current game. The game's key, maker key, title and maker
 * are packed into a DonationDTO, turned into JSON and passed as the single stage argument, all
 * built when the action runs.
 */
package com.weldavo.pinto_smalto.compose.gamer

import android.net.Uri
import com.google.gson.Gson
import com.weldavo.pinto_smalto.core.bean.bean.dto.CommonDTO
import com.weldavo.pinto_smalto.core.bean.bean.dto.DonationDTO
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.enums.Stage

class DonateAction(
    private val gm: GameModel
) : () -> Unit {
    override fun invoke() {
        Stage.후원.navy(
            Uri.encode(
                Gson().toJson(
                    DonationDTO(
                        workKey = gm.gameKey,
                        makerKey = gm.makerKey,
                        commonDTO = CommonDTO(gm.title, gm.maker)
                    )
                )
            )
        )
    }
}
