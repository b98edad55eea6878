/*
 * Builds the screen for editing a game's settings. It reads the saved game and an editable draft
 * from VmMaker and keeps local UI state: tags, pay and rental toggles, five layout sliders and a
 * tab index. That state goes to GameModifyColumnContent for display and editing, and to
 * SaveGameClick when done is pressed. On entry the sliders load from the saved game's visual novel
 * options and the theme music starts; it stops when the screen leaves composition.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.PintoColumn
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.완료버튼
import com.weldavo.pinto_smalto.core.common.clearFocusOuterTap
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import com.weldavo.pinto_smalto.core.view_model.VmResList

@Composable
fun 게임_만들기_수정(vmMaker: VmMaker) {
    val data = vmMaker.gameModel.collectAsState().value
    // The draft is what the cover picker updates through updateGmModify. The title, tags and price
    // toggles read from it, while the slider start values come from the gameModel value above.
    val dataBc = vmMaker.gmModify.collectAsState().value
    val curActivity = cxt() as ComponentActivity
    // The view model is scoped to the activity rather than to this screen, so other screens in the
    // same activity get the same instance.
    val vmResList = hiltViewModel<VmResList>(curActivity)
    val context = LocalContext.current
    val contentResolver = context.contentResolver
    // A cancelled pick (null) keeps the cover already chosen.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = { uri ->
            if (uri != null) vmMaker.updateGmModify(vmMaker.gmModify.value.copy(face = uri))
        }
    )

    /* 변수 놈들 */
    val tags = remember(dataBc.gameKey) {
        // Keyed on gameKey, so the list is rebuilt from the draft only when a different game is
        // loaded. Adding or removing tags in it triggers recomposition.
        dataBc.tag.toMutableStateList()
    }

    val tabIdx = remember { mutableIntStateOf(0) }

    val scrollState = rememberScrollState()
    var isDlgOpen by remember { mutableStateOf(false) }
    // Both toggles start from the draft's prices (above zero means on).
    val isPay = remember(dataBc.gameKey) { mutableStateOf(dataBc.price > 0) }
    val isRental = remember(dataBc.gameKey) { mutableStateOf(dataBc.priceRental > 0) }

    /* 슬라이더 */
    val sliderPositionBodyWidth = remember {
        // These defaults only show until the LaunchedEffect below overwrites all five with the
        // saved options.
        mutableFloatStateOf(100f)
    }
    val sliderPositionBodyHeight = remember {
        mutableFloatStateOf(0.2f)
    }
    val sliderPositionBodyScale = remember {
        mutableFloatStateOf(1.3f)
    }
    val sliderPositionSentence = remember {
        mutableFloatStateOf(0f)
    }
    val sliderPositionTalk = remember {
        mutableFloatStateOf(0.2f)
    }

    /* 초기화 */
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once per entry into composition, so it uses the gameModel
        // value captured at that point. Later changes to it do not move the sliders.
        val vno = data.visualNovelOption
        sliderPositionBodyWidth.apply { floatValue = vno.bodyWidth }
        sliderPositionBodyHeight.apply { floatValue = vno.bodyHeight }
        sliderPositionBodyScale.apply { floatValue = vno.bodyScale }
        sliderPositionSentence.apply { floatValue = vno.biasSentence }
        sliderPositionTalk.apply { floatValue = vno.biasTalk }

        // The theme music plays on entry; a track picked later plays from MusicPicked.
        vmMaker.gamePlayController.playMusic(dataBc.themeMusic, ResType.음악)
    }

    /* 마무리 */
    DisposableEffect(Unit) {
        // Runs when this screen leaves composition, so the preview also stops when leaving
        // without pressing done.
        onDispose {
            // Stopping here also ends the preview when leaving without pressing done.
            vmMaker.gamePlayController.stopMusic()
        }
    }

    /* 빌드 */
    BackHandler(enabled = isDlgOpen, onBack = { isDlgOpen = false })
    // SaveGameClick returns a function that is invoked at once, so each click passes the current
    // slider states and tags.
    PintoScaffold(
        title = dataBc.title,
        actions = {
            완료버튼(onComplete = {
                SaveGameClick(
                    dataBc,
                    sliderPositionBodyWidth,
                    sliderPositionBodyHeight,
                    sliderPositionBodyScale,
                    sliderPositionSentence,
                    sliderPositionTalk,
                    tags,
                    vmMaker,
                    contentResolver
                )()
            })
        },
        content = {
            PintoColumn(Modifier.패딩_가로_14().fillMaxWidth()
                .verticalScroll(scrollState)
                .clearFocusOuterTap(), PintoDp.띄우기_10, {
                // GameModifyColumnContent returns a lambda, which is applied to the column's scope
                // through (this).
                GameModifyColumnContent(
                    dataBc,
                    tags,
                    sliderPositionBodyWidth,
                    sliderPositionBodyHeight,
                    sliderPositionBodyScale,
                    sliderPositionSentence,
                    sliderPositionTalk,
                    tabIdx,
                    launcher,
                    curActivity,
                    vmMaker,
                    vmResList,
                    isPay,
                    isRental
                )(this)
            })
        })
}

/**
 * Shows a label with the current value above a slider. The slider stays continuous, but each
 * change is cut down to a multiple of 1/steps, so steps is the count per unit, not Slider's own
 * steps parameter.
 */
@Composable
internal fun 슬라이드(
    state: MutableState<Float>,
    text: PintoLang,
    range: ClosedFloatingPointRange<Float>,
    steps: Float = 20F
) {
    // The raw float is shown, so a value like 0.3 may print with float rounding digits.
    PintoText("" + text.getLang() + " : " + state.value.toString())
    // With steps 20, a drag to 0.437 gives 8.74, then toInt gives 8, then 0.4. toInt truncates
    // toward zero, so -0.437 becomes -0.4.
    Slider(
        value = state.value,
        onValueChange = {
            state.value = (it * steps).toInt() / steps
        },
        valueRange = range
    )
}
