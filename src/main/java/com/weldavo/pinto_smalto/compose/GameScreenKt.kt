/*
 * Draws the game's visual-novel screen and a static preview of a scene from plain state objects
 * and option values, with no state of its own. 게임기_화면 stacks the front layer (background, then
 * characters), the speech bubble and the choice list in one root Box, and forwards clicks through
 * the two callbacks. 게임_프론트_화면 reads the height ratio from VmUser and passes it to
 * BackgroundScreen and CharacterScreen, which animate from the first GameScreen of the pair to the
 * second through PageChangeEffect. 말풍선_내용 picks a TalkType from the talk's cast and res, and that
 * type sets the name chip, the text padding and the 말풍선_섬네일 thumbnail.
 */
package com.weldavo.pinto_smalto.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import coil.compose.AsyncImage
import com.weldavo.pinto_smalto.compose.each.anim.CharacterComp
import com.weldavo.pinto_smalto.compose.each.배경색
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.getPixelSizeWithDp
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.make.어댑터_선택
import com.weldavo.pinto_smalto.core.bean.bean.screen.BodyMotionState
import com.weldavo.pinto_smalto.core.bean.bean.screen.ChoiceScreenState
import com.weldavo.pinto_smalto.core.bean.bean.screen.GameScreen
import com.weldavo.pinto_smalto.core.bean.bean.screen.GameScreenState
import com.weldavo.pinto_smalto.core.bean.bean.screen.TalkScreenState
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoice
import com.weldavo.pinto_smalto.core.bean.model.game.ModelEvent
import com.weldavo.pinto_smalto.core.bean.model.game.ModelOptVisualNovel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelTalk
import com.weldavo.pinto_smalto.core.bean.bean.PreviewVo
import com.weldavo.pinto_smalto.core.common.PageChangeEffect
import com.weldavo.pinto_smalto.core.companion.getFontColor
import com.weldavo.pinto_smalto.core.companion.getImageRequestBuilder
import com.weldavo.pinto_smalto.core.companion.toComposeColor
import com.weldavo.pinto_smalto.core.enums.BodySlot
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFileLocal
import com.weldavo.pinto_smalto.core.enums.TalkType
import com.weldavo.pinto_smalto.core.enums.anim.PageChangeType
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.transformation.HeadTalkTransformation
import com.weldavo.pinto_smalto.core.utils.pagechange.BodyTransition
import com.weldavo.pinto_smalto.core.utils.pagechange.PageChangeState
import com.weldavo.pinto_smalto.core.view_model.VmUser

/**
 * Root game screen; the caller owns all state, and this composable only lays it out and reports
 * page taps and choice selections through the two lambdas.
 */
@Composable
fun 게임기_화면(
    gameScreenState: GameScreenState,
    talkScreenState: TalkScreenState,
    choiceScreenState: ChoiceScreenState,
    visualNovelOption: ModelOptVisualNovel,
    onClickPage: () -> Unit,
    onClickChoice: (Long, ModelChoice) -> Unit,
) {
    // Later children of the Box draw on top, so the choice list covers the bubble and the bubble
    // covers the front screen.
    Scaffold { pv ->

        // 최상위 화면
        Box(modifier = 배경색(Modifier.fillMaxSize(), PintoColor.검은글씨)
            .클릭(indication = null) {
                // A tap anywhere on the root advances the page; indication is null, so no press
                // ripple is shown.
                onClickPage()
            }
            .padding(pv), contentAlignment = Alignment.Center) {
            // Picks the bubble's vertical bias: biasSentence when the talk's cast equals -10000L,
            // biasTalk for every other cast, so the two kinds of line can sit at different
            // heights.
            val nullCheck : Float = if(talkScreenState.modelTalk.cast == -10000L) {
                visualNovelOption.biasSentence
            } else {
                visualNovelOption.biasTalk
            }

            // 프론트 화면
            게임_프론트_화면(gameScreenState, visualNovelOption)

            // 말풍선 화면
            말풍선_화면(Modifier.align(BiasAlignment(0F, nullCheck)),
                talkScreenState.castModel,
                talkScreenState.modelTalk,
                talkScreenState.talk,
                talkScreenState.talking
            )

            // 선택지 화면
            선택지_화면(Modifier.align(Alignment.BottomCenter),
                choiceScreenState.choice,
                choiceScreenState.selected,
                talkScreenState.modelTalk,
                onClickChoice
            )

        }

    }
}

/**
 * Shows the choice adapter only while the choice map has entries; an empty map hides it through
 * AnimatedVisibility's default exit animation.
 */
@Composable
private fun 선택지_화면(modifier: Modifier, choice: HashMap<Long, ModelChoice>, selected: List<Long>, modelTalk: ModelTalk, onClickChoice: (Long, ModelChoice) -> Unit) {
    // 선택지 화면
    AnimatedVisibility(
        visible = choice.isNotEmpty(),
        modifier = modifier.padding(bottom = 30.dp)
    ) {
        // Gets the caller's modifier again with full width and the 패딩_가로_14 horizontal padding,
        // plus the ids in selected so the adapter can mark options already picked.
        어댑터_선택(choice, selected,modifier.fillMaxWidth().패딩_가로_14() , modelTalk, onClickChoice =  onClickChoice)
    }
}

@Composable
private fun 말풍선_화면(modifier: Modifier, castModel:CastModel ,modelTalk: ModelTalk, talk: String, talking: String) {
    // Visibility depends on talk while the shown text is talking, so the bubble's slot can be
    // visible yet empty until talking has content; ExitTransition.None removes it at once when
    // talk goes blank.
    AnimatedVisibility(visible = talk.isNotBlank(),
        modifier = modifier,
        exit = ExitTransition.None,
    ){

        if(talking.isNotBlank()) {
            말풍선_내용(modelTalk, talking, castModel, Modifier)

        }
    }
}

/**
 * Static preview of one scene: an event image, or a background with up to two bodies, placed with
 * the same option fields as the live game.
 */
@Composable
fun 게임_미리보기(
    preview: PreviewVo,
    event: HashMap<Long, ModelEvent>,
    body1Cast: CastModel = CastModel(),
    body2Cast: CastModel = CastModel(),
    visualNovelOption: ModelOptVisualNovel = ModelOptVisualNovel(),
){

    // 프리뷰 배경
    AsyncImage(
        model = PintoFileLocal.이미지_캐싱.getFileOrNull(
            if(preview.eventKey != -10000L) event[preview.eventKey]?.res ?: -10000L
            else preview.bgrKey
        ),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
        filterQuality = FilterQuality.None
    )

    // Bodies are drawn only when the preview has no event; with an event key, only the event image
    // (or the file for -10000L when the event map lacks that key) fills the screen.
    if(preview.eventKey == -10000L) {

        // A body whose cast is -10000L is skipped, and whether the other body is present decides
        // if each one is pushed off center.
        val body1Alive = preview.body1.cast != -10000L
        val body2Alive = preview.body2.cast != -10000L

        // BoxWithConstraints gives maxWidth and maxHeight for the offsets, and bodyScale scales
        // the whole layer, both bodies together.
        BoxWithConstraints(Modifier.fillMaxSize().scale(visualNovelOption.bodyScale)) {

            // 1번 바디
            if (body1Alive) {
                // With both bodies present, body1 moves left by maxWidth × bodyWidth; for example,
                // 400dp wide and bodyWidth 0.25 gives -100dp plus the cast's x. A lone body stays
                // centered; y is maxHeight × bodyHeight plus the cast's y.
                AsyncImage(
                    model = PintoFileLocal.이미지_캐싱.getFileOrNull(preview.body1.res),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomCenter).scale(body1Cast.zoom)
                        .offset(
                            x = (if (body2Alive) (-maxWidth) * visualNovelOption.bodyWidth else 0.dp) + body1Cast.x.dp,
                            y = maxHeight * visualNovelOption.bodyHeight + body1Cast.y.dp
                        ),
                    filterQuality = FilterQuality.None
                )
            }

            // 2번 바디
            if (body2Alive) {
                // Mirror of body1: it moves right by maxWidth × bodyWidth only when body1 is
                // present, then adds its own cast's x, y and zoom.
                AsyncImage(
                    model = PintoFileLocal.이미지_캐싱.getFileOrNull(preview.body2.res),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomCenter).scale(body2Cast.zoom)
                        .offset(
                            x = (if (body1Alive) maxWidth * visualNovelOption.bodyWidth else 0.dp) + body2Cast.x.dp,
                            y = maxHeight * visualNovelOption.bodyHeight + body2Cast.y.dp
                        ),
                    filterQuality = FilterQuality.None
                )
            }
        }
    }


}

/**
 * Front layer: the background always, and characters only when the target screen's background is
 * not an event.
 */
@Composable
fun 게임_프론트_화면(
    gameScreenState: GameScreenState,
    visualNovelOption: ModelOptVisualNovel,
) {
    // The VmUser instance is scoped to the ViewModelStoreOwner from cxt(); the `as` cast throws
    // ClassCastException if that object is not an owner.
    val vmUser : VmUser = hiltViewModel(cxt() as ViewModelStoreOwner)
    val sh by vmUser.stdHeightRatio.collectAsState()
    val gameScreen: Pair<GameScreen, GameScreen> = gameScreenState.gameScreenPair
    // Event status comes from the second (target) screen, so characters vanish as soon as a
    // transition heads into an event background.
    val event: Boolean = gameScreenState.gameScreenPair.second.bgr.isEvent
    val type: PageChangeType = gameScreenState.pageChangeEffect.pageChangeType
    val bgrTransition: Transition<PageChangeState> = gameScreenState.pageChangeEffect.bgrTransition
    val bodiesTransition: BodyTransition<PageChangeState> =
        gameScreenState.pageChangeEffect.bodiesTransition
    val bodyMotionState: BodyMotionState = gameScreenState.bodyMotionState

    // The background height is stdHeightRatio × 840 dp; for example, a ratio of 1.0 gives an
    // 840dp-tall layer.
    BackgroundScreen(type, bgrTransition, gameScreen, sh * 840f)

    if (!event) {
        CharacterScreen(type, bodiesTransition, bodyMotionState, gameScreen, sh, visualNovelOption)
    }
}

/**
 * Background with a page-change transition between the first and second screen of the pair.
 */
@Composable
fun BackgroundScreen(
    type: PageChangeType,
    transition: Transition<PageChangeState>,
    realGs: Pair<GameScreen, GameScreen>,
    localHeight: Float
) {
    val bgr = realGs.first.bgr
    val bgr1 = realGs.second.bgr

    // The dissolve type puts black behind the images while they blend; other types pass
    // Color.Unspecified.
    val unspecified = if (type == PageChangeType.디졸브) Color.Black else Color.Unspecified
    // The transition counts as a change only when the two background keys differ, so the same
    // background on both pages is not re-animated.
    PageChangeEffect(
        modifier = Modifier.background(unspecified).requiredSize(10_000.dp, localHeight.dp),
        type = type,
        transition = transition,
        isChanged = bgr.key != bgr1.key
    ) {
        // The content lambda runs per transition phase; isStart shows the first screen's key and
        // otherwise the second's. The 10_000dp width ignores parent constraints, so the image's
        // height, not the screen width, limits its size.
        AsyncImage(
            model = PintoFileLocal.이미지_캐싱.getFile(if (it.isStart) bgr.key else bgr1.key),
            contentDescription = PintoLang.캐릭터.getLang(),
            modifier = Modifier.requiredSize(10_000.dp, localHeight.dp),
            )
    }
}

/**
 * Two character slots, each with its own transition, so one body can change while the other stays
 * still.
 */
@Composable
fun CharacterScreen(
    type: PageChangeType,
    bodyTransition: BodyTransition<PageChangeState>,
    motionState: BodyMotionState,
    realGs: Pair<GameScreen, GameScreen>,
    stdHeightRatio: Float,
    visualNovelOption: ModelOptVisualNovel,
) {
    // A slot counts as changed only when its bodyResId differs between the two screens; changes in
    // pose or motion alone do not trigger the page effect.
    val c1Changed = realGs.first.bodies.body1.bodyResId != realGs.second.bodies.body1.bodyResId
    val c2Changed = realGs.first.bodies.body2.bodyResId != realGs.second.bodies.body2.bodyResId

    // The slot box is height × 0.5625 wide; for example, a ratio of 1.0 gives 840dp × 472.5dp.
    val height: Float = (stdHeightRatio * 840f)
    val width: Float = (height * 0.5625f)

    PageChangeEffect(Modifier.requiredSize(width.dp, height.dp), type, bodyTransition.body1Transition, c1Changed) {
        CharacterComp(it, motionState, realGs, BodySlot.캐릭터1 , stdHeightRatio, visualNovelOption )
    }
    // Slot 2 is composed after slot 1, so where the two boxes overlap, character 2 draws on top.
    PageChangeEffect(Modifier.requiredSize(width.dp, height.dp), type, bodyTransition.body2Transition, c2Changed) {
        CharacterComp(it, motionState, realGs,  BodySlot.캐릭터2 , stdHeightRatio, visualNovelOption)
    }
}

/**
 * Bubble body: a rounded colored row holding the optional name chip and text, with the head
 * thumbnail drawn over it for the 캐릭터3 type.
 */
@Composable
fun 말풍선_내용(modelTalk: ModelTalk, talking: String, castModel: CastModel,modifier: Modifier) {

    val color: Color = castModel.color.toComposeColor()

    val cast = modelTalk.cast
    // A cast other than -10000L with a res other than -10000L gives 캐릭터3, with no res it gives 대화,
    // and a cast of -10000L always gives 해설 whatever res is.
    val type: TalkType = when {
        cast != -10000L -> {
            if (modelTalk.res != -10000L) TalkType.캐릭터3 else TalkType.대화
        }
        else -> TalkType.해설
    }

    // The 12dp top padding leaves room for the name chip, which is pulled up 12dp above the
    // bubble's top edge.
    Box(
        modifier = modifier
            .padding(start = 12.dp, top = 12.dp, end = 12.dp),
        contentAlignment = Alignment.BottomStart,
    ) {
            // For 캐릭터3, a 105dp spacer before the column keeps the text clear of the thumbnail
            // that overlaps the row's start.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .background(Color(modelTalk.colorBubble), RoundedCornerShape(5.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
                ) {

                // 캐릭터3 패딩
                if (type == TalkType.캐릭터3) { 띄움_가로(105) }
                // 말풍선
                Column(modifier = Modifier.padding(horizontal = 12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Only 해설 lacks a name chip. The text below gets 11dp top and bottom for 해설,
                    // and 0dp top with 23dp bottom otherwise. Its size converts sz from dp with
                    // toSp, so it does not grow with the system font scale.
                    if (type != TalkType.해설) {
                        // NAME
                        Box(
                            modifier = Modifier.offset(x = 4.dp, y = (-12).dp)
                                .height(24.dp)
                                .background(color, CircleShape)
                                .padding(horizontal = 5.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The name's font color is derived from the chip color through
                            // getFontColor, so the label follows whatever color the cast model
                            // has.
                            PintoText(
                                text = castModel.name,
                                color = color.getFontColor(),
                                fontSize = PintoDp.평문_12,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                    // TEXT
                        Text(
                            text = talking,
                            modifier = Modifier
                                .padding(
                                    top = if(type==TalkType.해설)11.dp else 0.dp,
                                    bottom = if (type == TalkType.해설) 11.dp else 23.dp
                                ),
                            color = Color(modelTalk.color),
                            fontSize = with(LocalDensity.current) { modelTalk.sz.dp.toSp() },
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            style = TextStyle.Default
                        )

                }
            }

        // Composed after the Row inside a BottomStart box, so the 157.5 × 126 thumbnail overlays
        // the bubble's lower-left corner.
        말풍선_섬네일(157.5f, 126f, type, modelTalk.res)
    }
}

/**
 * Draws nothing unless the type is 캐릭터3; then it loads res with HeadTalkTransformation at a pixel
 * size from getPixelSizeWithDp, shifted 52.5dp left so part of it extends past the bubble's start
 * padding.
 */
@Composable
private fun 말풍선_섬네일(width: Float, height: Float = width, talkType: TalkType, res: Long) {
    if(talkType == TalkType.캐릭터3) {
        AsyncImage(
            model = res.getImageRequestBuilder()
                .transformations(HeadTalkTransformation())
                .size(getPixelSizeWithDp(width, height, 1.3333334f, 3.3333335f))
                .build(),
            contentDescription = null,
            modifier = Modifier.offset(x = (-52.5f).dp).size(width.dp, height.dp)
        )

    }
}
