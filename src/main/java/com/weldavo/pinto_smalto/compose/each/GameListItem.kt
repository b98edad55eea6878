/*
 * Renders a game list row and a small ad badge. 게임_목록_아이템 reads the current user from a VmUser
 * view model and places a 100dp thumbnail beside a text box. The row click goes to clickAction,
 * while the counts' callback serializes a CommentsVo2 and passes it to Stage.댓글.navy. 광고_라벨 stands
 * alone and uses no shared state.
 */
package com.weldavo.pinto_smalto.compose.each

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.bean.bean.vo.comments.CommentsVo2
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.common.PintoTextTitleWithConclusion
import com.weldavo.pinto_smalto.core.companion.toDate
import com.weldavo.pinto_smalto.core.enums.ComType
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.view_model.VmUser
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun 광고_라벨(
    paddingValue: PaddingValues,
    labelScale: Float = 1.0f,
) {
    // Order matters: scale changes only drawing, not layout, and because padding comes before
    // size, the background and border cover just the 45x25dp area. With 8dp padding on each side,
    // the badge takes a 61x41dp footprint.
    Box(
        modifier = Modifier
            .scale(labelScale)
            .padding(paddingValue)
            .size(45.dp, 25.dp)
            .background(Color(0x80000000), CircleShape)
            .border(1.dp, Color.White, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        PintoText("AD", color = PintoColor.흰글씨, fontWeight = FontWeight.Bold)
    }
    
}

@Composable
fun 게임_목록_아이템(
    makeGameList: ModelGameListMake,
    clickAction: () -> Unit
) {
    // The cast throws ClassCastException if cxt() is not a ViewModelStoreOwner, and rows that
    // share that owner get the same VmUser.
    val 유저뷰모델 = hiltViewModel<VmUser>(cxt() as ViewModelStoreOwner)
    // Reading the value during composition makes the item recompose when usr changes, so the
    // comment callback captures the latest usrKey.
    val usrModel = 유저뷰모델.usr.collectAsState().value

    Row(
        modifier = Modifier.가로전체(100).클릭 { clickAction() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        //썸네일
        AsyncImage(
            model = PintoFile.게임_표지_썸네일.getUrl(makeGameList.key),
            contentDescription = null,
            modifier = Modifier
                .size(100.dp)
                .모서리_둥글게(),
            placeholder = painterResource(id = R.drawable.ic_basis_img_100x100),
            error = painterResource(id = R.drawable.ic_basis_img_100x100),
            contentScale = ContentScale.Crop
        )
        띄움_가로(11)
        // Fills the space left after the thumbnail. Its children overlap and are placed only by
        // align: title at top start, date at bottom start, counts at bottom end.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 9.dp),
            contentAlignment = Alignment.TopStart
        ) {

            //타이틀
            PintoTextTitleWithConclusion(makeGameList.title, isEnd = makeGameList.isEnd)

            //수정일
            PintoText(
                makeGameList.lastEdit.toDate(),
                modifier = Modifier.align(Alignment.BottomStart),
                color = PintoColor.글색_연_9C9C9C
            )
            //조회수 댓글수
            조회수_댓글(
                Modifier.align(Alignment.BottomEnd),
                makeGameList.viewCnt,
                makeGameList.commentCnt,
                color = PintoColor.글색_통_7B7B7B
            ) {
                // The JSON is URI-encoded so slashes, question marks or spaces in the title cannot
                // break the string given to navy. makerKey is the current user's key, not the
                // game's.
                Stage.댓글.navy(Uri.encode(Gson().toJson(CommentsVo2(
                    type = ComType.게임,
                    workKey = makeGameList.key,
                    makerKey = usrModel.usrKey,
                    gameTitle = makeGameList.title,
                    comCnt = makeGameList.commentCnt,
                ))))
            }

        }
    }
}
