/*
 * Lets the user size and place a cast member's body image over the game's background, beside a
 * dummy figure for comparison. Zoom, x, y, background, position and dummy come from VmCast flows,
 * stdHeightRatio from VmUser and the body layout options from VmMaker's game model; each emission
 * recomposes the screen. Pinch and drag on the body image write new values back through updateXYZ,
 * so the flows are the only state the images read. A tap toggles a full-screen mode that slides
 * away the top bar and the bottom option row. The done button commits the values with updateSz and
 * only then pops back.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import coil.compose.AsyncImage
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.완료버튼
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.common.PintoTopAppbar
import com.weldavo.pinto_smalto.core.companion.getImageRequest
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.view_model.VmCast
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import com.weldavo.pinto_smalto.core.view_model.VmResList
import com.weldavo.pinto_smalto.core.view_model.VmUser

@Composable
fun 만들기_등장인물_크기(vmCast: VmCast, vmMaker: VmMaker) {
    // VmUser and VmResList come from the store of the owner returned by cxt() rather than from
    // this destination, so any screen asking the same owner gets the same instances.
    val owner = cxt() as ViewModelStoreOwner
    val vmUser: VmUser = hiltViewModel(owner)
    val vmResList: VmResList = hiltViewModel(cxt() as ViewModelStoreOwner)
    val selectingGame by vmMaker.gameModel.collectAsState()
    val vnOpt = selectingGame.visualNovelOption
    var isFullScreen by remember { mutableStateOf(false) }
    val zoom = vmCast.zoom.collectAsState().value
    val x = vmCast.x.collectAsState().value
    val y = vmCast.y.collectAsState().value
    val stdHeightRatio = vmUser.stdHeightRatio.collectAsState().value
    val bgr = vmCast.bgr.collectAsState().value
    val position = vmCast.position.collectAsState().value
    val dummy = vmCast.dummy.collectAsState().value
    // Zoom multiplies and drags move at half speed: at zoom 1.0 a 1.2 pinch gives 1.2, and a 40 px
    // drag adds 20 to x. Any gesture also switches to full screen so the bars get out of the way.
    val transformState = rememberTransformableState { zoomChange, offsetChange, _ ->
        isFullScreen = true
        vmCast.updateXYZ(zoom * zoomChange, x + offsetChange.x * 0.5f, y + offsetChange.y * 0.5f)
    }
    // The click on the whole area is what leaves full screen again after a gesture has entered it.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .클릭 { isFullScreen = !isFullScreen }
    ) {
        // 배경이 지정되지 않은 경우
        if (bgr == -10000L) {
            // When bgr holds the no-background value, a light grey canvas with a drawn grid stands
            // in for the background.
            Canvas(modifier = Modifier.background(Color(0xFFF5F5F5))) {
                CanvasGridDraw(this@BoxWithConstraints)(this)
            }
        } else {
            // The background image takes the full height of the constraints so it lines up with
            // the figures, which are sized from maxHeight too.
            AsyncImage(model = PintoFile.리소스.getUrl(bgr), contentDescription = null, modifier = Modifier.requiredSize(10000.dp, maxHeight))
        }
        // 비교용 더미 (9:16 비율)
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .requiredSize(maxHeight * 0.5625f, maxHeight)
                .scale(dummy.zoom)
                .offset(
                    x = (x + BodyPosition.왼쪽.v.toFloat() * vnOpt.bodyWidth).dp * stdHeightRatio,
                    y = (y + vnOpt.bodyHeight.toFloat()).dp * stdHeightRatio
                ),
            contentAlignment = Alignment.Center
        ) {
            // The first dummy resource is shown; with none, the same sentinel used for the
            // background is passed to getImageRequest.
            val resId = if (dummy.res.isNotEmpty() && dummy.res.size > 0) {
                dummy.res[0]
            } else {
                -10000L
            }
            // Bottom alignment keeps the dummy's feet on the frame's base line whatever bodyScale
            // does to its size.
            AsyncImage(
                model = getImageRequest(resId),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomCenter)
                    .scale(vnOpt.bodyScale)
            )
        }
        // The frame is 9:16 of the screen height, so at a maxHeight of 800 dp it is 450 by 800 dp.
        // Because offset follows scale in the chain, the shift is drawn inside the scaled layer
        // and grows with zoom; with x = 10, a position term of 0 and stdHeightRatio 2 the offset
        // is 20 dp before scaling.
        Box(
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .requiredSize(maxHeight * 0.5625f, maxHeight)
                .scale(zoom)
                .offset(
                    x = (x + position.v.toFloat() * vnOpt.bodyWidth).dp * stdHeightRatio,
                    y = (y + vnOpt.bodyHeight.toFloat()).dp * stdHeightRatio
                ),
            contentAlignment = Alignment.Center
        ) {
            // Only this image carries the transformable modifier, so gestures on the dummy or the
            // background do nothing; with an empty bodyList the model is null and nothing loads.
            AsyncImage(
                model = if (vmCast.bodyList.isNotEmpty()) getImageRequest(vmCast.bodyList[0]) else null,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .scale(vnOpt.bodyScale)
                    .transformable(transformState),
            )
        }
        // Declared after the images so the bar and readout are drawn on top of them.
        상단(vmCast, isFullScreen, zoom, x, y)
        AnimatedVisibility(
            visible = !isFullScreen,
            modifier = Modifier
                .align(Alignment.BottomCenter),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            // The bottom row slides out downward by its own height when full screen is on.
            castBodyContent(vmCast, dummy, position, vmResList)
        }
    }
}

// 하단: 초기화, 크기비교, 위치, 배경
@Composable
private fun castBodyContent(vmCast: VmCast, dummy: CastModel, position: BodyPosition, vmResList: VmResList) {
    Row(
        Modifier.fillMaxWidth().background(Color(0x99000000)).height(64.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One label per ScaleOpt entry; each click handler is built from the dummy and position of
        // the current composition.
        ScaleOpt.entries.forEach { opt ->
            PintoText(opt.title.getLang(), Modifier.클릭(onClick = CastScaleAction(opt, vmCast, dummy, position, vmResList)), color = PintoColor.흰글씨)
        }
    }
}

// 완료: 크기와 위치를 캐릭터에 담고 수정 화면으로 돌아감
@Composable
private fun topAppbarContent(vmCast: VmCast, zoom: Float, x: Float, y: Float) {
    완료버튼 {
        // Committing before popBackStack means the edit screen sees the new size and position when
        // it resumes.
        vmCast.updateSz(zoom, x, y)
        navCon.popBackStack()
    }
}

// 상단
@Composable
private fun 상단(vmCast: VmCast, isFullScreen: Boolean, zoom: Float, x: Float, y: Float) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Slides upward off the top, the mirror of the bottom row.
        AnimatedVisibility(
            visible = !isFullScreen,
            enter = slideInVertically(initialOffsetY = { -it }),
            exit = slideOutVertically(targetOffsetY = { -it })
        ) {
            PintoTopAppbar(
                { PintoText("등장인물 크기") },
                actions = { topAppbarContent(vmCast, zoom, x, y) }
            )
        }
        띄움_세로(7)
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // Aligned to the end of a full-width box and rounded only on its start corners, so the
            // readout sits flush against the right edge.
            Row(
                modifier = Modifier
                    .background(
                        Color(0x99000000),
                        RoundedCornerShape(
                            topStart = PintoDp.모서리_둥글게_5.dp(),
                            bottomStart = PintoDp.모서리_둥글게_5.dp()
                        )
                    )
                    .height(40.dp)
                    .패딩_가로_14()
                    .align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Zoom is shown as a percent truncated to an integer: 1.257 shows as 125%.
                PintoText("z : ${(100 * zoom).toInt()}%", color = PintoColor.흰글씨, fontWeight = FontWeight.Medium)
                // toInt truncates toward zero, so 12.7 shows 12 and -3.9 shows -3.
                PintoText("X : ${x.toInt()}", color = PintoColor.흰글씨, fontWeight = FontWeight.Medium)
                PintoText("Y : ${y.toInt()}", color = PintoColor.흰글씨, fontWeight = FontWeight.Medium)
            }
        }
    }
}
