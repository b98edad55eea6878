/*
 * Opens the comment screen for one episode of a game when invoked. It packs the content type,
 * game, maker and episode keys, the episode title and the comment count into a CommentsVo2. Gson
 * turns that into JSON, and Uri.encode escapes characters such as quotes and braces. The escaped
 * text goes to Stage.댓글.navy as one argument.
 */
package com.weldavo.pinto_smalto.compose.gamer

import android.net.Uri
import com.google.gson.Gson
import com.weldavo.pinto_smalto.core.bean.bean.vo.comments.CommentsVo2
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.enums.ComType
import com.weldavo.pinto_smalto.core.enums.Stage

internal class CommentShareAction(
    val gm: GameModel, val epi: EpiModel
) : () -> Unit {
    override fun invoke() {
        Stage.댓글.navy(
            Uri.encode(
                Gson().toJson(
                    CommentsVo2(
                        ComType.게임,
                        gm.gameKey,
                        gm.makerKey,
                        epi.epiKey,
                        gameTitle = epi.title,
                        comCnt = epi.comCnt
                    )
                )
            )
        )
    }
}
