/*
 * Draws one character sprite for a single body slot during a page change. CharacterComp picks the
 * start or end game screen from PageChangeState, works out horizontal spacing from the other
 * slot's body, and passes the body and its motion to Character. Character adds body position,
 * motion offset and spacing, multiplies by stdHeightRatio into Dp, and draws the cached image with
 * stacked scales.
 */
package com.weldavo.pinto_smalto.compose.each.anim

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

import coil.compose.AsyncImage

import com.weldavo.pinto_smalto.core.bean.bean.screen.Body
import com.weldavo.pinto_smalto.core.bean.bean.screen.BodyMotionState
import com.weldavo.pinto_smalto.core.bean.bean.screen.GameScreen
import com.weldavo.pinto_smalto.core.bean.model.game.ModelOptVisualNovel
import com.weldavo.pinto_smalto.core.enums.BodySlot
import com.weldavo.pinto_smalto.core.enums.PintoFileLocal
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.utils.motion.MotionImage
import com.weldavo.pinto_smalto.core.utils.pagechange.PageChangeState

@Composable
fun CharacterComp(
    state: PageChangeState,
    motionState: BodyMotionState,
    realGs: Pair<GameScreen,GameScreen>,
    who: BodySlot,
    stdHeightRatio: Float,
    visualNovelOpt: ModelOptVisualNovel,
){
    // While isStart is true the first screen of the pair is drawn, otherwise the second, so one
    // composable serves both sides of the transition.
    val targetGs = if(state.isStart) realGs.first else realGs.second
    val bodies = targetGs.bodies
    val targetBody = bodies.get(who)
    val bodySpace = bodies.let{
        val otherBody = if(who==BodySlot.캐릭터1) it.body2 else it.body1
        // If the other slot's bodyResId equals -10000L no spacing is added; otherwise bodyWidth
        // 200 gives -200 for 캐릭터1 and 200 for the other slot.
        val isFull = otherBody.bodyResId == -10000L
        if (isFull) 0.0f else (visualNovelOpt.bodyWidth * if(who==BodySlot.캐릭터1) -1.0f else 1.0f)
    }

    Character(
        body = targetBody,
        bodySpace = bodySpace,
        motion = motionState.get(who),
        stdHeightRatio = stdHeightRatio,
        bodyHeight = visualNovelOpt.bodyHeight,
        bodyScale = visualNovelOpt.bodyScale
    )
}

/**
 * X example: bodyX 100, motion offset 10, bodySpace -200, stdHeightRatio 0.5 gives
 * (100+10-200)*0.5 = -45 Dp.
 */
@Composable
fun Character(
    body: Body,
    bodySpace: Float,  //Bodies좌표에서 X에 +할 좌표
    motion: MotionImage,
    stdHeightRatio: Float,
    bodyHeight: Float,
    bodyScale: Float,
){

    //1-1.포지션 반영한 X좌표
    val targetX = (body.bodyX + motion.offset.x + bodySpace) * stdHeightRatio

    //2.집중모드 반영한 Y좌표
    val targetY = (body.bodyY + motion.offset.y + 840.0f*bodyHeight)*stdHeightRatio

    //3.줌 배율 결정
    val moveScale = body.bodyZ * motion.scale
    val fx = body.bodyScale.scaleX * motion.scaleFactor.scaleX
    val fy = body.bodyScale.scaleY * motion.scaleFactor.scaleY

    // Because scale comes before offset in the chain, the Dp offset is drawn scaled by moveScale
    // too.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .scale(moveScale)
            .offset(x = Dp(targetX), y = Dp(targetY))
        ,
        contentAlignment = Alignment.Center
    ) {
        // Three scales compound here: the box's moveScale, the uniform bodyScale, then the
        // per-axis fx and fy.
        AsyncImage(
            model = PintoFileLocal.이미지_캐싱.getFile(
                body.bodyResId
            ),
            contentDescription = PintoLang.캐릭터.getLang(),
            modifier = Modifier
                .fillMaxSize()
                .scale(bodyScale)
                .graphicsLayer(
                    scaleX = fx,
                    scaleY = fy
                )
        )
    }
}
