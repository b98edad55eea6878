package com.weldavo.pinto_smalto.compose.bbs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.가로전체
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.작은_얼굴
import com.weldavo.pinto_smalto.core.bean.model.UsrModel
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbs
import com.weldavo.pinto_smalto.core.companion.changeNumberLength
import com.weldavo.pinto_smalto.core.companion.formatTimeString
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.view_model.VmUser

@Composable
fun bbsItem(viewGameInfo:Boolean, model:UsrModel, user: VmUser, plaza: VmPlaza, isBbsOpt:MutableState<Boolean>, bbs: ModelBbs){
    // Notes start clipped to three lines. A tap switches between three and Int.MAX_VALUE
    // (unlimited).
    var maxLine by remember { mutableIntStateOf(3) }
    Column {
        Row(
            modifier = 가로전체(Modifier.padding(vertical = 5.dp), 36),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the author's face or name opens that author's page, passing the current
            // adult-game filter.
            PintoRow(modifier = 클릭(Modifier) {
                Stage.정보_메이커.navy(bbs.usrKey,user.showAdultGame.value)
            }, space = PintoDp.띄우기_10) {
                작은_얼굴(face = bbs.usrKey,sz = 24)
                PintoText(text = bbs.usrName, fontSize = PintoDp.제목_16)
            }
            Spacer(Modifier.weight(1f))

            // Only the author of the post sees the settings icon.
            if (bbs.usrKey == model.usrKey) {
                PintoIcon(
                    modifier = 클릭(
                        Modifier.size(PintoDp.아이콘_36.dp())
                    ) {
                        // The post is loaded into the edit state before the options dialog opens,
                        // so its edit and delete actions act on this post.
                        plaza.initModifyBbs(bbs, isAdult = user.showAdultGame.value)
                        isBbsOpt.value = true
                    }, resId = R.drawable.ic_setting_2,
                    color = PintoColor.글색_통_7B7B7B
                )
            }
        }
        // The pager and its progress bar are built only when the post has attachments. Its page
        // count follows the attachment list size.
        if(bbs.attKey.isNotEmpty()){
            val pageState = rememberPagerState(
                initialPage = 0,
                initialPageOffsetFraction = 0f
            ){bbs.attKey.size}
            Box(contentAlignment = Alignment.TopStart) {
                HorizontalPager(state = pageState, modifier = Modifier.fillMaxWidth()) { page ->
                    val attUrl = if(bbs.attKey.isNotEmpty()) PintoFile.게시판.getUrl(bbs.attKey[page]) else null
                    AsyncImage(
                        model =attUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit,
                    )
                }

                // One image needs no position bar.
                if (bbs.attKey.size > 1) {
                    // Progress is the 1-based page over the total. With 3 images on the second
                    // page it is 2/3, about 0.67.
                    LinearProgressIndicator(
                        progress = { (pageState.currentPage + 1).toFloat() / bbs.attKey.size },
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(10.dp)
                            .fillMaxWidth(0.3f), // 전체 너비가 너무 길지 않게 조절
                        color = PintoColor.메인_컬러_FFAEAE.nowColor(),
                        trackColor = LocalContentColor.current.copy(alpha = 0.38f),
                        strokeCap = StrokeCap.Round
                    )
                }
            }
        }
        if (bbs.note.isNotBlank()){
            PintoText(
                text = bbs.note,
                modifier = 클릭(Modifier.padding(vertical = 5.dp)) {
                    // Each tap toggles between the clipped and the full note.
                    maxLine = if(maxLine == Int.MAX_VALUE) 3 else Int.MAX_VALUE
                },
                textAlign = TextAlign.Start,
                maxLines = maxLine,
                overflow = TextOverflow.Ellipsis
            )
        }
        if (bbs.tag.isNotEmpty()){
            // Each tag becomes "#tag" plus two spaces, so tags a and b render as "#a  #b  ".
            PintoText(buildString { bbs.tag.forEach { append("#"+it+"  ") } },color = PintoColor.메인_컬러_FFAEAE)
        }
        PintoRow(modifier = Modifier.padding(vertical = 5.dp)) {
            PintoText(bbs.time.formatTimeString(), color = PintoColor.글색_연_9C9C9C)
            val bravo = plaza.myBravo

            Row(
                verticalAlignment = Alignment.Top,
                modifier = 클릭(Modifier ,
                    plaza.bravoToggle(bbs)
                )){
                // 서버 값에 이번에 누른 좋아요를 반영
                val bravoBoolean = (bbs.bravoYn == 1) xor plaza.myBravo.contains(bbs.bbsKey)
                // The count moves one step from the server count only when this session toggled
                // the post. With bravoCnt 10 and bravoYn 0 it shows 11; with bravoYn 1 it shows 9.
                // Toggling back leaves the key out of myBravo and restores 10.
                val bravoCount = if (plaza.myBravo.contains(bbs.bbsKey)) {
                    bbs.bravoCnt + (if (bbs.bravoYn != 1) 1 else -1)
                } else {
                    bbs.bravoCnt
                }
                PintoIcon(
                    resId = if (bravoBoolean) R.drawable.ic_heart_fill else R.drawable.ic_heart,
                    modifier = Modifier
                        .size(width = 20.29.dp, height = 17.72.dp)
                        .padding(end = 5.dp),
                    color = if (bravoBoolean) PintoColor.메인_컬러_FFAEAE else PintoColor.글색_통_7B7B7B
                )
                PintoText(bravoCount.changeNumberLength(), color = PintoColor.글색_연_9C9C9C)
            }
            Row(modifier = 클릭(Modifier,
                { bbs.openComment() }
            ),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.Top
            ) {
                PintoIcon(
                    resId = R.drawable.ic_speech,
                    modifier = Modifier.size(width = 20.29.dp, height = 17.72.dp).padding(end = 5.dp),
                    color = PintoColor.글색_연_9C9C9C
                )

                PintoText(bbs.comCnt.changeNumberLength(), color = PintoColor.글색_연_9C9C9C)
            }
        }
        // The linked game row shows only when asked for and when the post carries a positive
        // workKey.
        if(viewGameInfo && bbs.workKey >0L){
            PintoRow(
                modifier = 클릭(Modifier.padding(vertical = 5.dp)) {
                    user.selectGame(bbs.workKey)
                }
            ) {
                // The same default cover stands in while loading and on failure.
                AsyncImage(
                    model = PintoFile.게임_표지.getUrl(bbs.workKey),
                    contentDescription = null,
                    modifier = Modifier
                        .size(28.dp, 40.dp) // size(가로, 세로) 설정
                        .clip(RoundedCornerShape(2.dp)),
                    placeholder = painterResource(R.drawable.ic_basis_img_105x150),
                    error = painterResource(R.drawable.ic_basis_img_105x150),
                    contentScale = ContentScale.Crop
                )
                PintoText(bbs.workTitle.orEmpty(), fontSize = PintoDp.제목_15)
            }
        }
        HorizontalDivider(color = PintoColor.글색_연연_E9E9E9.nowColor())
    }
}
