/*
 * Opens the comments stage for one episode. It packs game and episode fields into a CommentsVo2,
 * converts that to JSON with Gson, and passes the URI-encoded string to Stage.댓글.navy.
 */
package com.weldavo.pinto_smalto.compose.make

import android.net.Uri
import com.google.gson.Gson
import com.weldavo.pinto_smalto.core.bean.bean.vo.comments.CommentsVo2
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.enums.ComType
import com.weldavo.pinto_smalto.core.enums.Stage

internal class NavigateToCommentsAction(
    private val gm: GameModel,
    private val epiModel: EpiModel
) : () -> Unit {
    override fun invoke() {
        Stage.댓글.navy(
            Uri.encode(
                Gson().toJson(
                    CommentsVo2(
                        ComType.게임,
                        gm.gameKey,
                        gm.makerKey,
                        epiModel.epiKey,
                        0L,
                        epiModel.title,
                        epiModel.comCnt
                    )
                )
            )
        )
    }
}
