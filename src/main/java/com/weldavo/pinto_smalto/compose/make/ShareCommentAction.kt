/*
 * Opens the comment stage for a game by packing the game key, user key, title and comment count
 * into a CommentsVo2 of type ComType.게임, turning it into JSON with Gson and escaping it with
 * Uri.encode, so characters such as slashes or quotes in the title reach navy as one encoded
 * string.
 */
package com.weldavo.pinto_smalto.compose.make

import android.net.Uri
import com.google.gson.Gson
import com.weldavo.pinto_smalto.core.bean.bean.vo.comments.CommentsVo2
import com.weldavo.pinto_smalto.core.bean.model.UsrModel
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.enums.ComType
import com.weldavo.pinto_smalto.core.enums.Stage

class ShareCommentAction(
    private val gm: GameModel,
    private val um: UsrModel,
) : () -> Unit {
    /**
     * makerKey comes from the supplied UsrModel, not from the game model, so the caller decides
     * whose key is sent.
     */
    override fun invoke() {
        // The comment target is passed to the stage as URL-encoded JSON
        Stage.댓글.navy(
            Uri.encode(
                Gson().toJson(
                    CommentsVo2(
                        type = ComType.게임,
                        workKey = gm.gameKey,
                        makerKey = um.usrKey,
                        gameTitle = gm.title,
                        comCnt = gm.commentCnt,
                    )
                )
            )
        )
    }
}
