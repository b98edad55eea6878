/*
 * Draws four counter items in one row: views, likes, bookmarks and comments. Each item is built
 * from an icon, a number and a click action. The like and bookmark items treat their MutableState
 * flag as "toggled since the GameModel was loaded", so the icon and count are flipped locally
 * instead of being re-read from gm.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel

@Composable
fun RowScope.BottomInfoContent(gm:GameModel,
                               isChangedLike:MutableState<Boolean>,isChangedBookmark:MutableState<Boolean>) {
    플라자_다이얼로그_하단정보_아이템(
        R.drawable.ic_views,gm.viewCnt,
        NoOpAction
    )

    // A set flag shows the opposite of gm.bravoYn. For example, a liked game that has been toggled
    // shows the plain heart.
    val imgLike =
        if(isChangedLike.value) {
            if(gm.bravoYn) R.drawable.ic_heart
            else R.drawable.ic_heart_fill
        }else {
            if(gm.bravoYn) R.drawable.ic_heart_fill
            else R.drawable.ic_heart
        }

    // Toggling moves the count one step away from the loaded value. With bravoCnt 10, a liked game
    // drops to 9 and an unliked one rises to 11. An untoggled game keeps 10.
    val cntLike =
        if(isChangedLike.value) {
            if(gm.bravoYn) gm.bravoCnt-1
            else gm.bravoCnt+1
        }else {
            gm.bravoCnt
        }

    // remember keeps the same ToggleLikeAction instance, bound to isChangedLike, across
    // recompositions.
    플라자_다이얼로그_하단정보_아이템(
        imgLike,cntLike,
        remember { ToggleLikeAction(isChangedLike) }
    )

    // The bookmark icon and count follow the like rules exactly, using bookmarkYn and bookmarkCnt.
    val imgBookmark =
        if(isChangedBookmark.value) {
            if(gm.bookmarkYn) R.drawable.ic_bookmark
            else R.drawable.ic_bookmark_fill
        }else {
            if(gm.bookmarkYn) R.drawable.ic_bookmark_fill
            else R.drawable.ic_bookmark
        }

    val cntBookmark =
        if(isChangedBookmark.value) {
            if(gm.bookmarkYn) gm.bookmarkCnt-1
            else gm.bookmarkCnt+1
        }else {
            gm.bookmarkCnt
        }

    플라자_다이얼로그_하단정보_아이템(
        imgBookmark,cntBookmark,
        remember { ToggleBookmarkAction(isChangedBookmark) }
    )

    플라자_다이얼로그_하단정보_아이템(
        R.drawable.ic_comment, gm.commentCnt,
        OpenCommentsAction(gm)
    )
}
