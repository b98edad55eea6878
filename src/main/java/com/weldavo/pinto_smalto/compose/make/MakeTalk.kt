/*
 * Builds the editor screen for one dialogue line: 만들기_대화 copies the controller's current talk
 * model into local Compose state and lets the user edit the text, speaker face, text size, text
 * color and bubble color. It previews the bubble over the game's front screen. On back it writes
 * the edited values through VmMaker.updateCurrentPageTalk before popping navigation. The button
 * row (아이템_명령 with 만들기_대화_어댑터_명령) and the color row (ColorPaletteRow, ColorPickerButton,
 * ColorPaletteArray) get the same MutableState objects, so any change they make recomposes the
 * preview at once. Throughout, -10000L marks a cast or face resource that is not set.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.게임_프론트_화면
import com.weldavo.pinto_smalto.compose.말풍선_내용
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.가로전체
import com.weldavo.pinto_smalto.compose.each.둥근_썸네일
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.compose.each.배경색
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.표정_고르기
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelTalk
import com.weldavo.pinto_smalto.core.companion.toComposeColor
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.TalkType
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmMaker

@Composable
fun 만들기_대화(vmMaker: VmMaker) {
    // Reading .value from collectAsState subscribes this composable, so every new game model,
    // palette or talk model emitted triggers a recomposition.
    val gm = vmMaker.gameModel.collectAsState().value

    val isAdvOpt = remember { mutableStateOf(TalkBtn.Default) }
    val isSelectExpression = remember { mutableStateOf(false) }

    val casts = gm.cast
    val palette = vmMaker.palette.collectAsState(initial = 0xFFFFFFFF.toInt()).value
    val modelTalk = vmMaker.gamePlayController.tc().talkModel.collectAsState().value

    // These editable copies are seeded once, because remember has no key; a later talk model
    // emission updates modelTalk but does not overwrite the user's edits.
    val talk = remember { mutableStateOf(modelTalk.talk) }
    val color = remember { mutableStateOf(Color(modelTalk.color)) }
    val colorBubble = remember { mutableStateOf(Color(modelTalk.colorBubble)) }
    val cast = remember { mutableLongStateOf(modelTalk.cast) }
    val res = remember { mutableLongStateOf(modelTalk.res) }
    val sz = remember { mutableFloatStateOf(modelTalk.sz) }

    val focusManager = LocalFocusManager.current
    val isTextFieldFocused = remember { mutableStateOf(false) }
    // The bubble kind is derived from the seeded values: a cast with a face gives 캐릭터3, a cast
    // without a face gives 대화, and no cast (-10000L) gives 해설. The face picker below can later
    // switch it to 캐릭터3.
    val type = remember {
        mutableStateOf(if (cast.longValue != -10000L) {
            if (res.longValue != -10000L) {
                TalkType.캐릭터3
            } else {
                TalkType.대화
            }
        } else {
            TalkType.해설
        })
    }

    val isFontColorPicker = remember { mutableStateOf(false) }
    val isBubbleColorPicker = remember { mutableStateOf(false) }

    // Rebuilt on every recomposition, not remembered, so it always reflects the current edits. A
    // button counts as active when its value differs from the default. For example, sz 18f makes
    // 글자_크기 true. All four keys are always written, which the non-null lookups in 만들기_대화_어댑터_명령
    // depend on.
    val isTalkBtnActivated = hashMapOf<TalkBtn, Boolean>().apply {
        this[TalkBtn.화자_얼굴] = res.longValue != -10000L
        this[TalkBtn.글자_크기] = sz.floatValue != 14.0f
        this[TalkBtn.글자_색] = color.value != PintoColor.글색_진_4B4B4B.light
        this[TalkBtn.배경_색] = colorBubble.value != Color(0xE6FFFFFF)
    }

    // Intercepts system back and packs the edited fields into a ModelTalk positionally, converting
    // colors to ARGB ints. The back stack is popped only through the callback handed to
    // updateCurrentPageTalk, not directly here.
    BackHandler {
        vmMaker.updateCurrentPageTalk(
            ModelTalk(
                cast.longValue,
                talk.value,
                -10000L,
                sz.floatValue,
                color.value.toArgb(),
                colorBubble.value.toArgb(),
                0,
                res.longValue,
            ),
            { navCon.popBackStack() }
        )
    }

    PintoScaffold(
        PintoLang.대화,
        bottomBar = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // While the text field has focus, the option panel slides down by its own full
                // height after a 300 ms delay. It slides back in when focus is lost.
                AnimatedVisibility(
                    visible = !isTextFieldFocused.value,
                    enter = slideInVertically(
                        initialOffsetY = { it },
                        animationSpec = tween(delayMillis = 300)
                    ),
                    exit = slideOutVertically(
                        targetOffsetY = { it },
                        animationSpec = tween(delayMillis = 300)
                    )
                ){
                    with(TalkMakeAnimatedContent(isAdvOpt, isFontColorPicker, palette, color, isBubbleColorPicker, colorBubble,
                        casts, cast, talk, sz, res, isTalkBtnActivated, isSelectExpression, type)) { invoke() }
                }

                BottomAppBar(
                    containerColor = PintoColor.배경_White.nowColor(),
                    contentPadding = PaddingValues(horizontal = PintoDp.마진_14.dp())
                ) {
                    // weight(1f) lets the field fill the bar. Its focus events are the only source
                    // that sets isTextFieldFocused to true.
                    BasicTextField(
                        value = talk.value,
                        onValueChange = { talk.value = it },
                        modifier = Modifier
                            .weight(1f)
                            .onFocusChanged { isTextFieldFocused.value = it.isFocused }
                    )
                }
            }
        }
    ) { padding ->
        val gameState = vmMaker.newGameScreenState(null)
        // The Box is shifted up 32 dp. Tapping anywhere on the preview clears keyboard focus and
        // resets the flag, which brings the option panel back.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .offset(y = (-32).dp)
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = {
                            focusManager.clearFocus()
                            isTextFieldFocused.value = false
                        }
                    )
                },
            contentAlignment = Alignment.TopStart
        ) {
            게임_프론트_화면(
                gameState,
                gm.visualNovelOption,
            )
            // The preview overlays the edited fields on the controller's model, so untouched
            // fields keep their stored values. An unknown cast id, including -10000L unless it is
            // a map key, falls back to a default CastModel. Narration is centered; other kinds sit
            // at vertical bias 0.2, slightly below center.
            말풍선_내용(
                modelTalk.copy(
                    cast = cast.longValue,
                    talk = talk.value,
                    sz = sz.floatValue,
                    color = color.value.toArgb(),
                    colorBubble = colorBubble.value.toArgb(),
                    res = res.longValue,
                ),
                talk.value,
                if (casts.containsKey(cast.longValue)) casts.getValue(cast.longValue) else CastModel(),
                modifier = if (type.value == TalkType.해설) Modifier.align(Alignment.Center) else Modifier.align(BiasAlignment(0f, 0.2f)),
            )
        }
    }

    // The dialog stays open while the flag is true and receives the flag so it can clear it. A
    // confirmed pick replaces the text color and is also passed to savePalette.
    if(isFontColorPicker.value){
        ColorPickerDialog(
            color = color.value,
            isColorPicker = isFontColorPicker,
            onOkayClickFun = { newColor ->
                color.value = newColor.toComposeColor()
                vmMaker.savePalette(newColor)
            }
        )
    }
    // The bubble color always gets alpha 0.9 whatever alpha was picked, matching what
    // ColorPaletteArray does when enabledAlpha is true.
    if(isBubbleColorPicker.value){
        ColorPickerDialog(
            color = colorBubble.value,
            isColorPicker = isBubbleColorPicker,
            onOkayClickFun = { newColor ->
                colorBubble.value = newColor.toComposeColor().copy(alpha = 0.9f)
                vmMaker.savePalette(newColor)
            }
        )
    }
    // Guarded by the cast check because getValue needs a real cast id to fetch that cast's faces.
    // Choosing a face stores it, closes the picker and switches the kind to 캐릭터3, so the preview
    // moves to the biased position.
    if(isSelectExpression.value && cast.longValue != -10000L){
        표정_고르기(
            isVisible = isSelectExpression,
            casts.getValue(cast.longValue).res,
            unit = {
                res.longValue = it
                isSelectExpression.value = false
                type.value = TalkType.캐릭터3
            }
        )
    }
}

/**
 * Shows the talk editing buttons as a horizontal scrolling row of 80 units height on a grey
 * background. The face button is left out while no speaker is set. Each button is drawn by
 * 만들기_대화_어댑터_명령, and its tap is wired to a TalkBtnClickAction built from the shared edit states.
 */
@Composable
internal fun 아이템_명령(
    btnList: Array<TalkBtn>,
    cast: MutableState<Long>,
    talk: MutableState<String>,
    isAdvOpt: MutableState<TalkBtn>,
    sz: MutableState<Float>,
    color: MutableState<Color>,
    colorBubble: MutableState<Color>,
    res: MutableState<Long>,
    isTalkBtnActivated: HashMap<TalkBtn, Boolean>,
    isSelectExpression: MutableState<Boolean>
) {
    val filteredBtns = btnList.filter{ btn ->
        when(btn) {
            TalkBtn.화자_얼굴 -> cast.value != -10000L
            else -> true
        }
    }

    LazyRow(
        modifier = Modifier.가로전체(80).배경색(PintoColor.E9E9E9),
        contentPadding = PaddingValues(horizontal = PintoDp.마진_14.dp()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(5.dp)
    ){
        // Items are looked up by index in the filtered list, so positions shift when the face
        // button is removed.
        items(filteredBtns.size){
            val btn = filteredBtns[it]
            만들기_대화_어댑터_명령(
                btn,
                sz.value,
                isTalkBtnActivated,
                TalkBtnClickAction(isAdvOpt, btn, cast, isSelectExpression, color, colorBubble, sz)
            )
        }
    }
}

@Composable
internal fun 만들기_대화_어댑터_명령(
    talkBtn: TalkBtn,
    sz: Float,
    isTalkBtnActivated: HashMap<TalkBtn, Boolean>,
    unit: () -> Unit
){
    // The text size button icon scales with the current size relative to the 14f default. For
    // example, sz 21f gives 1.5 and sz 7f gives 0.5; every other button stays at 1.
    val fontScale = if (talkBtn == TalkBtn.글자_크기) sz / 14 else 1.0f
    // Each of the four editable buttons turns the main pink when its map entry is true and stays
    // grey otherwise; any other button is always grey.
    val iconColor = when(talkBtn) {
        TalkBtn.화자_얼굴     -> (if (isTalkBtnActivated[TalkBtn.화자_얼굴]!!) PintoColor.메인_컬러_FFAEAE else PintoColor.글색_통_7B7B7B).nowColor()
        TalkBtn.글자_크기     -> (if (isTalkBtnActivated[TalkBtn.글자_크기]!!) PintoColor.메인_컬러_FFAEAE else PintoColor.글색_통_7B7B7B).nowColor()
        TalkBtn.글자_색      -> (if (isTalkBtnActivated[TalkBtn.글자_색]!!) PintoColor.메인_컬러_FFAEAE else PintoColor.글색_통_7B7B7B).nowColor()
        TalkBtn.배경_색      -> (if (isTalkBtnActivated[TalkBtn.배경_색]!!) PintoColor.메인_컬러_FFAEAE else PintoColor.글색_통_7B7B7B).nowColor()
        else            -> PintoColor.글색_통_7B7B7B.nowColor()
    }

    둥근_썸네일(
        thumbNailUnit = {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .배경색(PintoColor.배경_투명_White),
                contentAlignment = Alignment.Center
            ) {
                PintoIcon(
                    talkBtn.ic,
                    Modifier.scale(fontScale),
                    iconColor
                )
            }
        },
        clickAction = { unit() }
    )
}

/**
 * Draws a 24 dp round rainbow swatch: a sweep gradient running through seven stops around the
 * center, filled to half the smaller side and ringed with a 6 dp white stroke. Tapping it sets the
 * given flag to true; in 만들기_대화 the matching flag is what opens a ColorPickerDialog.
 */
@Composable
fun ColorPickerButton(isColorPicker: MutableState<Boolean>){
    Canvas(
        modifier = Modifier
            .size(24.dp)
            .클릭(
                {
                    isColorPicker.value = true
                }
            ),
        onDraw = {
            val canvasWidth = size.width
            val canvasHeight = size.height
            val centerX = canvasWidth / 2
            val centerY = canvasHeight / 2
            val radius = size.minDimension / 2

            val colorStops = arrayOf(
                0.0f to Color(0xFFFF2C2C),
                0.17f to Color(0xFFFFB458),
                0.33f to Color(0xFFFFFA37),
                0.50f to Color(0xFF85F23C),
                0.67f to Color(0xFF48F4EE),
                0.83f to Color(0xFF9960DD),
                1f to Color(0xFFCC54A1)
            )

            drawCircle(
                brush = Brush.sweepGradient(
                    colorStops = *colorStops,
                    center = Offset(centerX, centerY),
                ),
                radius = radius,
                center = Offset(centerX, centerY),
                style = Fill,
            )
            drawCircle(
                color = Color.White,
                radius = radius,
                center = Offset(centerX, centerY),
                style = Stroke(width = 6.dp.toPx())
            )
        }
    )
}

/**
 * Emits eight 24 dp circular swatches straight into the caller's layout scope. The first is the
 * passed palette color with a light grey border, followed by seven fixed colors. Tapping a swatch
 * writes its color into the shared state, with alpha forced to 0.9 when enabledAlpha is true.
 */
@Composable
fun ColorPaletteArray(palette: Color, color: MutableState<Color>, enabledAlpha: Boolean){
    val colorArray = arrayOf(
        palette,
        Color(0xFF4B4B4B),
        Color(0xFFEE230E),
        Color(0xFFEC8D1C),
        Color(0xFFFBE828),
        Color(0xFF8AE51D),
        Color(0xFF043BEF),
        Color(0xFFA005DE)
    )

    colorArray.forEachIndexed { index, icolor ->
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .size(24.dp)
        ) {
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .border(
                        width = 1.dp,
                        color = if (index == 0) Color(0xFFDFDFDF) else Color.Transparent,
                        shape = CircleShape
                    )
                    .클릭(
                        onClick = {
                            color.value = if(enabledAlpha) icolor.copy(alpha = 0.9f) else icolor
                        }
                    ),
                onDraw = {
                    drawCircle(
                        color = icolor,
                    )
                }
            )
            // The check overlay compares with the same alpha rule used on tap. For example, with
            // enabledAlpha, tapping 0xFFEE230E stores that color at alpha 0.9, and the comparison
            // still matches. The first swatch never shows the mark, even when its color is
            // selected.
            if (index != 0 && color.value == (if (enabledAlpha) icolor.copy(alpha = 0.9f) else icolor)) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0x48000000), CircleShape),
                    contentAlignment = Alignment.TopStart
                ) {
                    PintoIcon(
                        resId = R.drawable.ic_select_color,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
    }
}

/**
 * Lays out the color editing strip: a 45-unit-tall grey row with rounded top corners, holding the
 * picker button followed by the palette swatches.
 */
@Composable
fun ColorPaletteRow(isColorPicker: MutableState<Boolean>, palette: Color, color: MutableState<Color>, enabledAlpha: Boolean){
    Row(
        modifier = Modifier
            .가로전체(45)
            .background(PintoColor.E9E9E9.nowColor(), RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp))
            .패딩_가로_14(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ){
        ColorPickerButton(isColorPicker = isColorPicker)
        // The swatches are emitted directly into this Row, so SpaceBetween spreads all nine items
        // (button plus eight swatches) evenly across the width.
        ColorPaletteArray(palette, color, enabledAlpha)
    }
}
