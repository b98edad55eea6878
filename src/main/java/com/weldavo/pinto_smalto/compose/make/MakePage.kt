/*
 * Runs the episode page editor. vmMaker's game screen fills the view, and over it slide a top bar
 * (episode and scene title, keep list, upload) and a bottom panel (play, page add and remove, page
 * previews, option commands). Data comes from vmMaker's gameModel, modelSave, epiModel and nowPage
 * flows and from its previewList and currentOpt lists. play and fullScreen change together:
 * starting play hides both panels and shows a page and scene indicator, and its stop button brings
 * the panels back. The 전환, 종료 and 진동 dialogs open through flags stored by Opt ordinal and are
 * prefilled from the current page's stored options.
 */
package com.weldavo.pinto_smalto.compose.make

import android.util.SparseArray
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ripple
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.게임기_화면
import com.weldavo.pinto_smalto.compose.dialog.씬_다이얼로그
import com.weldavo.pinto_smalto.compose.dialog.다이얼_화면전환
import com.weldavo.pinto_smalto.compose.dialog.다이얼_진동
import com.weldavo.pinto_smalto.compose.each.리스트_다이얼로그
import com.weldavo.pinto_smalto.compose.each.리스트_다이얼로그2
import com.weldavo.pinto_smalto.compose.each.다이얼_진위
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.OnLifecycleEvent
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.배경색
import com.weldavo.pinto_smalto.compose.each.가로전체
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.아이템_라벨
import com.weldavo.pinto_smalto.core.bean.bean.PreviewVo
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.bean.model.game.ModelScene
import com.weldavo.pinto_smalto.core.common.PintoConfirmationDialog
import com.weldavo.pinto_smalto.core.common.PintoTextTitle
import com.weldavo.pinto_smalto.core.common.PintoTopAppbar
import com.weldavo.pinto_smalto.core.common.괄호_숫자
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.optContain
import com.weldavo.pinto_smalto.core.companion.toDateWithTime
import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import com.weldavo.pinto_smalto.core.view_model.VmResList
import kotlinx.serialization.decodeFromString
import kotlin.collections.getValue

/**
 * The local state below only decides which overlay or dialog is visible; the content itself comes
 * from vmMaker.
 */
@Composable
fun 만들기_페이지(vmMaker: VmMaker){
    // Scoped to the ViewModelStoreOwner from cxt() rather than to this composable; the cast fails
    // if cxt() is not one.
    val vmResList: VmResList = hiltViewModel(cxt() as ViewModelStoreOwner)
    val game = vmMaker.gameModel.collectAsState().value
    val save = vmMaker.modelSave.collectAsState().value
    val epi = vmMaker.epiModel.collectAsState().value
    // nowPage is a 0-based page index. It drives the preview switch below, is passed to each
    // preview item in 페이지들, and picks the page to delete.
    val page = vmMaker.nowPage.collectAsState().value

    // previewList and currentOpt are read directly rather than collected. Both are snapshot lists,
    // so composables that read them recompose when they change.
    val pageList = vmMaker.previewList

    val currentOpt = vmMaker.currentOpt

    // Held only by remember, so full screen is off again whenever this screen re-enters
    // composition.
    var fullScreen by remember { mutableStateOf(false) }
    // play is vmMaker's own MutableState, so a write here is seen wherever vmMaker reads isPlay.
    val play = vmMaker.isPlay
    val isSelectScene = remember { mutableStateOf(false) }
    // isEpiKeepList shows the keep list dialog and isEpiKeepLoad shows the confirmation for
    // loading one entry. Both, along with the items and the chosen time, are handed to
    // LoadEpiKeepListAction.
    val isEpiKeepList = remember { mutableStateOf(false) }
    val isEpiKeepLoad = remember { mutableStateOf(false) }
    // Evaluated for the save's current episode. It hides the page add/delete buttons and disables
    // DISABLED_OPTS.
    val released = game.isReleased(save.nowEpi)
    // Apart from the dialog, only UploadEpiAction receives this flag, and both dialog buttons just
    // clear it.
    val showSaveFailedConfirmDialog = remember { mutableStateOf(false) }
    // 옵션별 다이얼로그 표시 여부
    val isDlgOpt = SparseArray<MutableState<Boolean>>().apply {
        // The SparseArray is rebuilt on every recomposition, but each remember returns the same
        // state, so the flags persist. That holds only while these three remember calls keep this
        // order and count.
        append(Opt.전환.ordinal, remember { mutableStateOf(false) })
        append(Opt.종료.ordinal, remember { mutableStateOf(false) })
        append(Opt.진동.ordinal, remember { mutableStateOf(false) })
    }
    // Returns null for any Opt not appended above. Call it only with 전환, 종료 or 진동.
    fun isDlgOpen(opt: Opt) = isDlgOpt[opt.ordinal]
    // Handed to 페이지들 for the preview row; nothing here scrolls it.
    val scrollState = rememberLazyListState()
    // Label and action pairs shown by 리스트_다이얼로그2; the only other holder is LoadEpiKeepListAction.
    val epiKeepListItems = remember { SnapshotStateList<Pair<String, () -> Unit>>() }
    // Time of the keep entry chosen for loading. It titles the confirm dialog through
    // toDateWithTime and is passed to loadEpisodeFromKeep, and it starts at 0.
    val epiKeepTimeSelect = remember { mutableLongStateOf(0L) }

    val scope = rememberCoroutineScope()

    // Keyed on page, so the preview is switched every time nowPage changes.
    LaunchedEffect(page) {
        // This also runs on the first composition, with the page value collected at that moment.
        vmMaker.changeCurrentPreview(page)
    }
    // rememberCoroutineScope returns the same scope for this composition, so this runs once. It
    // hands the controller a scope that is cancelled when the page leaves composition.
    LaunchedEffect(scope) {
        vmMaker.gamePlayController.setScope(scope)
    }
    // Navigation waits for stopGame to call back. It is then posted to Dispatchers.Main so
    // popBackStack runs on the main thread wherever the callback is invoked.
    BackHandler {
        vmMaker.stopGame(PopBackStackLaunchAction(scope))
    }
    // ON_PAUSE is followed by ON_STOP when leaving, so pauseGame can be called twice in a row.
    // ON_RESUME restarts.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_STOP -> vmMaker.pauseGame()
            Lifecycle.Event.ON_PAUSE -> vmMaker.pauseGame()
            Lifecycle.Event.ON_RESUME -> vmMaker.restartGame()
            else -> {}
        }
    }
    // Its contents are empty and a tap outside does not close it; confirm and dismiss both just
    // clear the flag.
    PintoConfirmationDialog(
        isVisible = showSaveFailedConfirmDialog,
        title = PintoLang.저장_실패.getLang(),
        contents = "",
        properties = DialogProperties(dismissOnClickOutside = false),
        onConfirm = { showSaveFailedConfirmDialog.value = false },
        onDismiss = { showSaveFailedConfirmDialog.value = false },
    )
    // The screen states are built fresh from vmMaker on each recomposition, and null is passed
    // where 만들기_모션 passes a BodyMotionState. Choice clicks forward only the choice's move to
    // clickChoice.
    게임기_화면(
        vmMaker.newGameScreenState(null),
        vmMaker.newTalkScreenState(),
        vmMaker.newChoiceScreenState(),
        game.visualNovelOption,
        {
            // Toggling full screen from a page tap applies only while not playing.
            vmMaker.clickPage {
                if (!play.value) fullScreen = !fullScreen
            }
        },
        { _, model -> vmMaker.clickChoice(model.move) }
    )

    // 플레이 중이 아닐 때 화면을 누르면 전체 화면을 전환한다
    @Composable
    fun Modifier.addClick(): Modifier =
        if (!play.value) 클릭(
            indication = null
        ) {
            // This is the full-screen Box's own tap handler, attached without ripple. During play,
            // addClick returns the modifier unchanged, so the Box gets no click handler.
            fullScreen = !fullScreen
        } else this

    Box(
        modifier = Modifier
            .fillMaxSize()
            .addClick()
    ) {
        // The top bar slides up by its own full height (hence -it) and comes back the same way.
        AnimatedVisibility(
            visible = !fullScreen,
            enter = slideInVertically { -it },
            exit = slideOutVertically { -it }
        ) {
            // The keep list and upload actions receive vmMaker and the states they update, bundled
            // into pairs and a triple.
            상단(
                epi.title,
                save.currentScene(),
                currentOpt.toList(),
                onClickScene = { isSelectScene.value = true },
                onClickKeepList = LoadEpiKeepListAction(
                    Triple(vmMaker to epi, epiKeepListItems to isEpiKeepList, isEpiKeepLoad to epiKeepTimeSelect)
                ),
                onClickSave = UploadEpiAction(vmMaker to showSaveFailedConfirmDialog)
            )
        }
        // The bottom panel mirrors the top bar, sliding down by its full height while full screen
        // is on.
        AnimatedVisibility(
            visible = !fullScreen,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically { it },
            exit = slideOutVertically { it }
        ) {
            Column {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .패딩_가로_14(),
                    horizontalAlignment = Alignment.End
                ) {
                    Icon(
                        Icons.Default.PlayArrow,
                        contentDescription = null,
                        modifier = Modifier
                            .size(48.dp)
                            .background(PintoColor.메인_컬러_FFAEAE.nowColor(), CircleShape)
                            .클릭(
                                indication = ripple(bounded = false)
                            ) {
                                // Starting play also hides the chrome. The stop button reverses
                                // both flags together.
                                play.value = true
                                fullScreen = true
                            },
                        tint = Color.White
                    )
                    띄움_세로(10)
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        if (!released) {
                            // Adding a page happens at once, while removal goes through
                            // RemoveChoiceWarningAction with the current page index.
                            버튼_페이지_컨트롤(R.drawable.ic_layer_plus) { vmMaker.addPage() }
                            // Deletes the page currently shown, by its index.
                            버튼_페이지_컨트롤(R.drawable.ic_layer_minus, RemoveChoiceWarningAction(vmMaker to page))
                        }
                    }
                }
                띄움_세로(10)
                // page is passed down to each preview item together with the tap action built by
                // LoadPageAction.
                페이지들(
                    game,
                    save,
                    pageList,
                    scrollState,
                    page,
                    LoadPageAction(vmMaker)
                )
                // released decides which commands are disabled. MakeOptCallback gets vmResList,
                // the option dialog flags, vmMaker and game; besides the dialogs below, it is the
                // only code here handed isDlgOpt.
                명령들(
                    vmMaker,
                    released,
                    currentOpt,
                    MakeOptCallback(vmResList, isDlgOpt, vmMaker, game)
                )
            }
        }
        // While playing, a page and scene indicator and a stop button are drawn over the screen,
        // and because fullScreen is true the panels stay hidden.
        if (play.value) {
            // page is 0-based and is shown 1-based, so index 0 displays as 1.
            페이지_표시바(page = page + 1, scene = save.nowSceneKey())
            // The stop button has no content and no elevation; it is a 48dp circle in the main
            // color.
            FloatingActionButton(
                onClick = {
                    play.value = false
                    fullScreen = false
                },
                modifier = Modifier
                    .padding(end = PintoDp.마진_14.dp(), bottom = 30.dp)
                    .size(48.dp)
                    .align(Alignment.BottomEnd),
                containerColor = PintoColor.메인_컬러_FFAEAE.nowColor(),
                elevation = FloatingActionButtonDefaults.elevation(0.dp),
                content = {}
            )
        }
    }
    // Current page model, used to prefill the option dialogs with their existing values.
    val gen = save.currentPageModel()
    // prev is the first stored value of the page's transition, or -1 when the page has none.
    // Confirming stores [ordinal, duration converted with toInt], so a transition with ordinal 2
    // and duration 500 is saved as [2, 500] and later prefills 2.
    if (isDlgOpen(Opt.전환).value) 다이얼_화면전환(
        prev = if (gen.optContain(Opt.전환)) jsonMachine.decodeFromString<IntArray>(gen.opt.getValue(Opt.전환.ordinal))[0] else -1,
        onDismissRequest = { isDlgOpen(Opt.전환).value = false },
        curActionBtn = {
            vmMaker.generateOpt(Opt.전환, intArrayOf(it.ordinal, it.duration.toInt()))
            isDlgOpen(Opt.전환).value = false
        }
    )
    // Unlike the other two dialogs, its items do not clear the flag themselves; instead the flag
    // is handed to 리스트_다이얼로그 as isOpen.
    if (isDlgOpen(Opt.종료).value) 리스트_다이얼로그(
        isOpen = isDlgOpen(Opt.종료),
        items = arrayListOf(
            Pair(PintoLang.에피소드_종료, {
                // 종료 takes 0 for episode end and 1 for game over.
                vmMaker.generateOpt(Opt.종료, 0)
            }),
            Pair(PintoLang.게임오버, {
                vmMaker.generateOpt(Opt.종료, 1)
            })
        )
    )
    // Vibration is stored as a single Int, the chosen value's ordinal, and read back the same way;
    // prev is -1 when the page has none.
    if (isDlgOpen(Opt.진동).value) 다이얼_진동(
        prev = if (gen.optContain(Opt.진동)) jsonMachine.decodeFromString<Int>(gen.opt.getValue(Opt.진동.ordinal)) else -1,
        onDismissRequest = { isDlgOpen(Opt.진동).value = false },
        curActionBtn = {
            vmMaker.generateOpt(Opt.진동, it.ordinal)
            isDlgOpen(Opt.진동).value = false
        }
    )
    // The scene dialog gets the whole save. Picking a scene selects it by its key and closes the
    // dialog, and scene updates go to vmMaker.updateUi.
    씬_다이얼로그(
        visible = isSelectScene,
        epiModel = save,
        onUpdateScene = { vmMaker.updateUi(it) },
        onClickScene = {
            vmMaker.selectScene(sceneKey = it.first)
            isSelectScene.value = false
        }
    )
    리스트_다이얼로그2(
        isOpen = isEpiKeepList,
        title = PintoLang.에피소드_보관_목록.getLang(),
        items = epiKeepListItems
    )
    // Confirming loads the keep entry whose time is in epiKeepTimeSelect; the same time,
    // formatted, is the title.
    다이얼_진위(
        isVisible = isEpiKeepLoad,
        title = epiKeepTimeSelect.longValue.toDateWithTime(),
        text = PintoLang.에피소드_보관_불러오기_경고.getLang(),
        icon = R.drawable.ic_warning,
        onConfirm = {
            vmMaker.loadEpisodeFromKeep(epiKeepTimeSelect.longValue)
        }
    )
}

/**
 * Tapping the title area opens scene selection, and the right side holds the keep list and upload
 * icons.
 */
@Composable
private fun 상단(
    episodeTitle: String,
    scene: ModelScene?,
    currentOpt: List<Opt>,
    onClickScene: () -> Unit,
    onClickKeepList: () -> Unit,
    onClickSave: () -> Unit,
) {
    Column(horizontalAlignment = Alignment.End) {
        PintoTopAppbar(
            title = {
                Column(
                    modifier = Modifier.클릭 {
                        onClickScene.invoke()
                    },
                    horizontalAlignment = Alignment.Start
                ) {
                    PintoTextTitle(
                        title = episodeTitle,
                        size = PintoDp.평문_12,
                        weight = FontWeight.Normal,
                        maxLines = 1
                    )
                    띄움_세로(3)
                    // Without a current scene, both the count and the title are empty: size is
                    // null and the title falls back to an empty string.
                    괄호_숫자(
                        scene?.modelPages?.size,
                        sz = PintoDp.제목_15,
                    ) {
                        PintoText(
                            text = scene?.title.orEmpty(),
                            color = PintoColor.메인_컬러_FFAEAE,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            },
            actions = {
                PintoRow(
                    space = PintoDp.띄우기_12,
                ) {
                    PintoIcon(R.drawable.page_keep, Modifier.클릭 { onClickKeepList.invoke() }, PintoColor._9E9E9E)
                    PintoIcon(R.drawable.ic_upload, Modifier.클릭 { onClickSave.invoke() }, PintoColor._9E9E9E)
                }
                띄움_가로(10)
            }
        )
    }
}

/**
 * Shows one preview per previewList entry, addressed by index and with no item keys. Each item's
 * content comes from PreviewItemContent, which is then called with the item scope and the index.
 */
@Composable
fun 페이지들(
    gameModel: GameModel,
    epiModel: ModelSave,
    previewList: SnapshotStateList<PreviewVo>,
    scrollState: LazyListState,
    nowPage: Int,
    onClickPreview: (Int) -> Unit
) {
    LazyRow(
        modifier = Modifier
            .가로전체(80)
            .배경색(PintoColor.D9AEAEAE),
        state = scrollState,
        contentPadding = PaddingValues(horizontal = PintoDp.마진_14.dp()),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        items(previewList.size) { i ->
            PreviewItemContent(previewList, onClickPreview, nowPage, gameModel, epiModel)(this, i)
        }
    }
}
/**
 * Declared on BoxScope so it can align itself to the top end of the screen's Box. page arrives
 * already 1-based.
 */
@Composable
private fun BoxScope.페이지_표시바(page: Int, scene: Int) {
    표시바_배경(
        modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(top = 10.dp)
    ) {
        PintoIcon(
            resId = R.drawable.ic_page_number,
            color = Color.White
        )
        PintoText(": $page", color = PintoColor.흰글씨, fontWeight = FontWeight.Medium)
        띄움_가로(10)
        PintoIcon(
            resId = R.drawable.ic_scene,
            color = Color.White
        )
        PintoText(": $scene", color = PintoColor.흰글씨, fontWeight = FontWeight.Medium)
    }
}
/**
 * A 39dp strip on a semi-transparent black background, rounded only on its start side, so it sits
 * flush against the right edge.
 */
@Composable
private fun 표시바_배경(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    PintoRow(
        modifier = modifier
            .height(39.dp)
            .background(
                Color(0x99000000),
                RoundedCornerShape(
                    topStart = 5.dp,
                    bottomStart = 5.dp
                )
            )
            .패딩_가로_14(),
        space = PintoDp.띄우기_3,
        content = content
    )
}
/**
 * Commands already on the page come first, in currentOpt order, followed by the rest of
 * Opt.ordered. For example, with currentOpt [C] and ordered [A, B, C], the row shows C, A, B.
 */
@Composable
private fun 명령들(
    vmMaker: VmMaker,
    released: Boolean,
    currentOpt: SnapshotStateList<Opt>,
    onGenerateOpts: Opt.OptCallback
) {
    val ordered = Opt.ordered
    LazyRow(
        modifier = Modifier
            .가로전체(80)
            .배경색(PintoColor.E9E9E9),
        contentPadding = PaddingValues(horizontal = 5.5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Neither list uses item keys, so items are identified by position.
        items(currentOpt) {
            명령_아이콘(
                vmMaker,
                it,
                currentOpt,
                released,
                onGenerateOpts
            )
        }
        // Unused opts follow the used ones in Opt.ordered order. Because used opts are filtered
        // out, no Opt is listed twice.
        val left = ordered.filter { e -> !currentOpt.contains(e) }
        items(left) {
            명령_아이콘(
                vmMaker,
                it,
                currentOpt,
                released,
                onGenerateOpts
            )
        }
    }
}
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun 명령_아이콘(
    vmMaker: VmMaker,
    current: Opt,
    allList: SnapshotStateList<Opt>,
    released: Boolean,
    onGenerateOpts: Opt.OptCallback
) {
    // Always true for items from the first list in 명령들 and false for items from the second.
    val isUsing = allList.contains(current)
    // An opt is disabled only when it is in DISABLED_OPTS and the episode is released. Disabling
    // also blocks the long-press delete.
    val isEnabled = current !in Opt.DISABLED_OPTS || !released
    // Both gestures are off when the command is disabled. A long press calls onDeleteOpt whether
    // or not the opt is in use, and a tap goes through 클릭 with PauseAndGenerateOpt.
    Column(
        modifier = Modifier
            .width(55.dp)
            .combinedClickable(
                enabled = isEnabled,
                onLongClick = { onGenerateOpts.onDeleteOpt(current) },
                onClick = {
                    클릭(PauseAndGenerateOpt(vmMaker, onGenerateOpts, current))
                }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Disabled commands get a grey background, and commands in use get the main-color tint.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(if(isEnabled) PintoColor.배경_White.nowColor() else PintoColor.E0E0E0.nowColor().copy()),
            contentAlignment = Alignment.Center
        ) {
            PintoIcon(
                current.thumb,
                Modifier,
                if(isUsing) PintoColor.메인_컬러_FFAEAE else PintoColor._9E9E9E
            )
        }
        띄움_세로(5)
        // The callback picks the label, which depends on whether the opt is already in use.
        아이템_라벨(
            text = onGenerateOpts.onGenerateOptLabel(current, isUsing),
            size = PintoDp.평문_10
        )
    }
}
/**
 * A 40dp circle in the main color with a white icon; click runs on every tap, with nothing checked
 * first.
 */
@Composable
private fun 버튼_페이지_컨트롤(ID: Int, click: () -> Unit){
    Box(
        modifier = Modifier
            .background(Color(0xFFFFAEAE), CircleShape)
            .size(40.dp)
            .클릭 { click() },
        contentAlignment = Alignment.Center,
        content = {
            PintoIcon(resId = ID, color = Color.White)
        }
    )
}
