/*
 * Opens the comment stage for the current game. The comment type, game and maker keys, title and
 * current comment count go into a CommentsVo2, which is serialized to JSON and URL-encoded as the
 * stage argument.
 */
package com.weldavo.pinto_smalto.compose.gamer

import android.net.Uri
import com.google.gson.Gson
import com.weldavo.pinto_smalto.core.bean.bean.vo.comments.CommentsVo2
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.enums.ComType
import com.weldavo.pinto_smalto.core.enums.Stage

class OpenCommentsAction(
    private val gm: GameModel
) : () -> Unit {
    override fun invoke() {
        Stage.댓글.navy(
            Uri.encode(
                Gson().toJson(
                    CommentsVo2(
                        type = ComType.게임,
                        workKey = gm.gameKey,
                        makerKey = gm.makerKey,
                        gameTitle = gm.title,
                        comCnt = gm.commentCnt
                    )
                )
            )
        )
    }
}
