/*
 * Builds the in-game play screen by joining a VmGamer and a navigation-scoped VmUser into the
 * shared game display, a top option bar and a side stat panel. Game, save and user data come in as
 * collected StateFlows. Screen-local toggles live in remembered MutableStates that are passed down
 * by reference, so child composables can flip them. A choice click records its key and model
 * first. The gem check then buys it at once, asks for confirmation through the payment dialog
 * (ending in onPaymentChoice), or reports too few gems.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.OnLifecycleEvent
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.가로전체
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.게임기_화면
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoice
import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoiceSelect
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.bean.model.UsrModel
import com.weldavo.pinto_smalto.core.common.PintoGemAction
import com.weldavo.pinto_smalto.core.common.PintoConfirmationDialog
import com.weldavo.pinto_smalto.core.common.SimpleLackOfGemDialog
import com.weldavo.pinto_smalto.core.companion.buildStringWithGem
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.GameOption
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoTextSize
import com.weldavo.pinto_smalto.core.enums.PlayMode
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.utils.interfaces.compose.ChoiceCallback
import com.weldavo.pinto_smalto.core.view_model.VmGamer
import com.weldavo.pinto_smalto.core.view_model.VmUser

import androidx.compose.runtime.snapshots.SnapshotStateList

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

@Composable
fun 게임_플레이(vmGamer: VmGamer) {
    val navController = cxt()
    // VmUser is taken from the navigation controller's ViewModelStore, so it is scoped to that
    // owner rather than to this composable.
    val vmUser: VmUser = hiltViewModel(navController as ViewModelStoreOwner)
    val current = vmGamer.gameModel.collectAsState().value
    val save = vmGamer.modelSave.collectAsState().value
    val usr = vmUser.usr.collectAsState().value

    val gamePlayController = vmGamer.gamePlayController.gpmc()
    val gameVisualNovelUiState = vmGamer.gameUiState.collectAsState().value
    val playMode = gamePlayController.playMode
    val isShowStat = remember { mutableStateOf(false) }
    val showLackOfGemDialog = remember { mutableStateOf(false) }
    val showPaymentDialog = remember { mutableStateOf(false) }
    // Key and model hold the last clicked choice; both are written on each choice click before
    // selectChoice runs, so the dialog text and onPaymentChoice read that choice.
    val currentChoiceKey = remember { mutableLongStateOf(-10000) }
    val currentChoiceModel = remember { mutableStateOf(ModelChoice()) }
    val currentSelectOptions = gamePlayController.currentSelectOptions
    // Keyed on the option list object, so it runs on first composition and again only if a
    // different list is supplied; the stat panel then starts open when 스탯 is already among the
    // options.
    LaunchedEffect(gamePlayController.currentSelectOptions) {
        isShowStat.value = gamePlayController.currentSelectOptions.contains(GameOption.스탯)
    }
    // Play is paused when the screen stops and restarted when it resumes, so the game does not
    // advance in the background.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_STOP -> vmGamer.pauseGame()
            Lifecycle.Event.ON_RESUME -> vmGamer.restartGame()
            else -> Unit
        }
    }
    val scope = rememberCoroutineScope()
    // The remembered scope stays the same across recompositions, so this runs once and hands the
    // controller a scope that is cancelled when the screen leaves composition.
    LaunchedEffect(scope) {
        vmGamer.gamePlayController.setScope(scope)
    }
    // play() runs on first composition and again each time the play mode value changes, for
    // example when the auto or skip button toggles it.
    LaunchedEffect(playMode.value) {
        vmGamer.play()
    }

    // The screen is popped before the game is quit.
    BackHandler {
        navCon.popBackStack()
        vmGamer.quitPlayGame()
    }
    SimpleLackOfGemDialog(showLackOfGemDialog)

    // The dialog shows the gem price of currentChoiceModel; confirming buys it, while cancel and
    // dismiss only close the dialog.
    PintoConfirmationDialog(
        isVisible = showPaymentDialog,
        contents = buildStringWithGem(
            currentChoiceModel.value.gem,
            PintoLang.결제하시겠습니까.getLang()
        ),
        onConfirm = {
            onPaymentChoice(showPaymentDialog, vmGamer, save, currentChoiceKey, currentChoiceModel, vmUser, usr)
        },
        onCancel = {
            showPaymentDialog.value = false
        },
        onDismiss = {
            showPaymentDialog.value = false
        })

    게임기_화면(
        vmGamer.gamePlayController.newGameScreenState(null),
        vmGamer.newTalkScreenState(),
        vmGamer.newChoiceScreenState(),
        current.visualNovelOption,
        {
            // The current mode value is passed along with each page click.
            vmGamer.clickPage(playMode.value)
        },
        { key, model ->
            currentChoiceKey.longValue = key
            currentChoiceModel.value = model
            // The checkGem result picks the branch. onPayment asks for confirmation first, onSelect
            // takes a free or already bought choice right away, and onLackOfGem shows the
            // lack-of-gem dialog.
            vmGamer.selectChoice(
                key, model, vmUser.checkGem(
                    model.gem
                ), GamerChoiceCallback(
                    showPaymentDialog, vmGamer, save, currentChoiceKey, currentChoiceModel,
                    vmUser, usr, showLackOfGemDialog
                )
            )
        }
    )

    val savedPlayMode = vmGamer.playMode.collectAsState(PlayMode.기본.ordinal).value
    // The state is recreated whenever the collected saved mode changes. The bar starts hidden when
    // the saved mode is 자동 and shown for any other mode, including the initial 기본 before a value
    // arrives.
    val isToggle = remember(savedPlayMode) { mutableStateOf(!(savedPlayMode == PlayMode.자동.ordinal)) }
    val isShowDetailStat = remember { mutableStateOf(false) }
    // Arguments shift by one: isToggle becomes the bar's showGamerAppBar flag, and
    // isShowDetailStat becomes its isToggle flag.
    상단_옵션바(isToggle, isShowDetailStat, currentSelectOptions, usr.gem, isShowStat, playMode) {
        vmGamer.savePlayMode(it)
    }
    // The second argument is the bar's visibility, which the stat box uses to choose its top
    // padding.
    스탯_박스(
        current,
        isToggle.value,
        isShowStat
    )
}

// 결제 확인 후 현재 선택지를 구매한다
fun onPaymentChoice(
    showPaymentDialog: MutableState<Boolean>,
    vmGamer: VmGamer,
    save: ModelSave,
    currentChoiceKey: MutableLongState,
    currentChoiceModel: MutableState<ModelChoice>,
    vmUser: VmUser,
    usr: UsrModel,
) {
    // The dialog is closed before buying, and the stored key is wrapped with generateGameVo() into
    // a ModelChoiceSelect.
    showPaymentDialog.value = false
    vmGamer.selectChoice(
        ModelChoiceSelect(vmGamer.generateGameVo(), currentChoiceKey.longValue), currentChoiceModel.value
    ) {
        // The callback value is subtracted only when the key is not already in save.selected, so a
        // bought choice is not charged again; with usr.gem 50 and a cost of 10, updateGem(40) is
        // called.
        if (!save.selected.contains(currentChoiceKey.longValue)) //todo:선택지를 살 때 gem을 뺀다. 많은 곳에서 쓰이므로 동일한 사용을 위해 하나의 함수처럼 사용해야할것같다.
            vmUser.updateGem(usr.gem - it)
    }
}


/**
 * Toggles target in the list, and when adding it, first removes whatever target.not() returns, so
 * the two never appear together. For an option A whose not() is B: [B] plus A gives [A], and [A]
 * plus A gives [].
 */
fun changeOption(currentSelectOptions: MutableList<GameOption>, target: GameOption) {
    if (currentSelectOptions.contains(target))
        currentSelectOptions.remove(target)
    else {
        if (currentSelectOptions.contains(target.not()))
            currentSelectOptions.remove(target.not())
        currentSelectOptions.add(target)
    }
}

/**
 * Pressing the active mode again returns to 기본; any other target replaces it. So 자동 then 자동 gives
 * 기본, and 자동 then 스킵 gives 스킵.
 */
fun playModeChange(playMode: MutableState<PlayMode>, target: PlayMode) {
    playMode.value = if (playMode.value == target) {
        PlayMode.기본
    } else target
}

/**
 * Draws a tappable 55-high strip. Tapping it slides a gradient bar in or out, showing the gem
 * count and three option buttons. Each button updates the shared option list and its own state.
 */
@Composable
private fun 상단_옵션바(
    showGamerAppBar: MutableState<Boolean>,
    isToggle: MutableState<Boolean>,
    currentSelectOptions: SnapshotStateList<GameOption>,
    gem: Int,
    isShowStat: MutableState<Boolean>,
    playMode: MutableState<PlayMode>,
    savePlayMode: (PlayMode) -> Unit
) {
    // Only the 자동 action passes the resulting mode to savePlayMode; 스킵 changes only the live mode,
    // and 스탯 flips the stat panel flag.
    val options = listOf<Pair<GameOption, () -> Unit>>(
        GameOption.자동 to {
            changeOption(currentSelectOptions, GameOption.자동)
            playModeChange(playMode, PlayMode.자동)
            savePlayMode(playMode.value)
        },
        GameOption.스킵 to {
            changeOption(currentSelectOptions, GameOption.스킵)
            playModeChange(playMode, PlayMode.스킵)
        },
        GameOption.스탯 to {
            changeOption(currentSelectOptions, GameOption.스탯)
            isShowStat.value = !isShowStat.value
        }
    )
    val scope = rememberCoroutineScope()
    Box(modifier = Modifier
        .가로전체(55)
        .클릭 {
            // Work is launched in a coroutine so the delay does not block the click; the bar flag
            // flips first and the second flag follows 100 ms later.
            scope.launch {
                showGamerAppBar.value = !showGamerAppBar.value
                delay(100)
                isToggle.value = !isToggle.value
            }
        }
    ) {
        // The negative offset slides the bar in from above and back out by its own full height.
        AnimatedVisibility(showGamerAppBar.value,
            enter = slideInVertically { -it },
            exit = slideOutVertically { -it }
        ) {
            Row(Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            PintoColor.그라디언트_상단.light,
                            Color(0x00FFFFFF)
                        )
                    )
                )
                .패딩_가로_14()
                , Arrangement.SpaceBetween, Alignment.CenterVertically
            ) {
                Box(
                    Modifier
                        .size(95.dp, 30.dp)
                        .background(
                            color = PintoColor.흰글씨.nowColor(),
                            shape = CircleShape
                        ), contentAlignment = Alignment.Center
                ) {
                    PintoGemAction(gem = gem)
                }
                // The weighted spacer takes the free width, pushing the gem pill left and the
                // option buttons right.
                Spacer(modifier = Modifier.weight(1f))

                PintoRow(
                    space = PintoDp.띄우기_10,
                ) {
                    options.forEach { (option, click) ->
                        옵션_버튼(
                            currentSelectOptions.contains(option),
                            option.icon,
                            click
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a left-side stat panel for cast entries whose type is 0, with a list built by
 * StatListBuilder and a colored name pill for the entry at currentStatIndex. The panel's top
 * padding follows the option bar's visibility.
 */
@Composable
private fun 스탯_박스(gm: GameModel, showGamerAppBar: Boolean, isShowStat: MutableState<Boolean>) {
    Box(modifier = Modifier.fillMaxSize()) {
        // mainRole keeps map order as (key, CastModel) pairs, so currentStatIndex indexes into it
        // directly.
        val mainRole = gm.cast.filterValues {
            it.type == 0
        }.toList()
        // The padding animates to 55 dp while the bar is shown, clearing its 55-high strip, and to
        // 15 dp when it is hidden.
        val topPadding = animateDpAsState(
            targetValue = if (showGamerAppBar) 55.dp else 15.dp,
            label = ""
        )
        AnimatedVisibility(
            visible = isShowStat.value,
            modifier = Modifier
                .padding(
                    top = topPadding.value
                )
                .align(Alignment.TopStart),
            enter = slideInHorizontally { -it },
            exit = slideOutHorizontally { -it }
        ) {
            // Remembered inside the animated content, so the index starts at 0 again after the
            // panel is hidden and shown.
            val currentStatIndex = remember { mutableIntStateOf(0) }
            Box(modifier = Modifier
                .size(150.dp, 154.dp)
                .클릭(CastIndexAdvance(mainRole, currentStatIndex))
            ) {
                LazyColumn(
                    contentPadding = PaddingValues(
                        start = 9.dp,
                        top = 16.dp,
                        bottom = 7.dp,
                        end = 14.dp
                    ),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .가로전체(145)
                        .background(
                            Color(0x80000000), shape = RoundedCornerShape(
                                bottomEnd = 5.dp,
                                topEnd = 5.dp
                            )
                        ),
                    content = StatListBuilder(gm, mainRole, currentStatIndex)
                )
                // An out-of-range index, such as 0 when no cast has type 0, falls back to a
                // default CastModel instead of crashing.
                val cast = try {
                    mainRole[currentStatIndex.intValue].second
                } catch (e: IndexOutOfBoundsException) {
                    CastModel()
                }
                val castColor = Color(cast.color)
                PintoRow(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .size(120.dp, 18.dp)
                        .background(
                            castColor,
                            shape = CircleShape
                        )
                        .padding(horizontal = 5.dp),
                ) {
                    PintoText(
                        text = cast.name,
                        fontSize = PintoDp.평문_13,
                        modifier = Modifier
                            .가로전체()
                            .padding(
                                start = PintoDp.여백_좁게.dp()
                            ),
                        color = PintoColor.고정_흰글씨,
                    )
                }

            }
        }
    }
}

/**
 * Draws a 33 dp round button made of a background icon with the option icon on top. Each icon's
 * tint depends on whether the option is selected.
 */
@Composable
internal fun 옵션_버튼(
    isSelected: Boolean,
    resId: Int,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .requiredSize(33.dp)
            .clip(CircleShape)
            .클릭(onClick),
        contentAlignment = Alignment.Center
    ) {
        // The background is tinted with the main color when selected and given Color.Unspecified
        // otherwise; the foreground switches between white and a fixed dark text color.
        PintoIcon(
            resId = R.drawable.ic_play_game_ui_bt,
            modifier = Modifier.fillMaxSize(),
            color = if (isSelected) PintoColor.메인_컬러_FFAEAE.nowColor() else Color.Unspecified
        )
        PintoIcon(
            resId = resId,
            color = if (isSelected) PintoColor.흰글씨 else PintoColor.글색_진_4B4B4B_고정
        )
    }
}
