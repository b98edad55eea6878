/*
 * Renders the maker's event screen as a grid of event tiles, where the user can add an event,
 * rename one with a new image, mark several for removal and delete them. 만들기_이벤트 copies the game
 * model's events once into a local state map and owns the selection list and the dialog flags.
 * EventsPage sorts that map into a two-column grid, and EventEach draws one tile and writes back
 * into the shared selection and modify-key state. Adding and renaming both take two steps: a title
 * dialog first, then the resource list from VmResList, whose select action receives the title and
 * the map. Deletion goes through a confirm dialog that calls vmMaker.removeEvent and then trims
 * the local map.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import coil.compose.AsyncImage
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.다이얼_입력_글
import com.weldavo.pinto_smalto.compose.each.다이얼_진위
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.모서리_둥근_외곽선
import com.weldavo.pinto_smalto.compose.each.모서리_둥글게
import com.weldavo.pinto_smalto.compose.each.삭제가능한_액션
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.클릭_롱클릭
import com.weldavo.pinto_smalto.compose.each.플로팅_액션_버튼
import com.weldavo.pinto_smalto.core.bean.model.game.ModelEvent
import com.weldavo.pinto_smalto.core.companion.clearPutAll
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import com.weldavo.pinto_smalto.core.view_model.VmResList
import kotlin.concurrent.thread

/**
 * All screen state is held here so that the dialogs, the app bar action and the tiles share it;
 * the tiles only receive the state objects and callbacks.
 */
@Composable
fun 만들기_이벤트(vmMaker: VmMaker) {
    // Taken from the ViewModelStoreOwner that cxt() returns instead of the default local owner, so
    // the resource list is opened through the instance held by that owner.
    val vmResList: VmResList = hiltViewModel(cxt() as ViewModelStoreOwner)
    // Both flows are collected as state. gm only seeds eventMap, while save goes to the long-click
    // handler, so a new save recomposes the screen with a fresh handler.
    val gm = vmMaker.gameModel.collectAsState().value
    val save = vmMaker.modelSave.collectAsState().value

    val eventMap = remember { mutableStateMapOf<Long, ModelEvent>() }
    val isAskRemove = remember { mutableStateOf(false) }
    // Keys marked for removal. Its size enables the app bar delete action and supplies its count,
    // and tiles whose key is in it are drawn as selected.
    val rmList = remember { mutableStateListOf<Long>() }
    // Set by the floating button to open the title dialog for a new event.
    val isDlgEvent = remember { mutableStateOf(false) }
    // key of the event chosen for modification; none selected yet
    val rememberEventKeyForModify = remember { mutableLongStateOf(-10000L) }
    // Set by a tile's modify icon to open the prefilled rename dialog below.
    val askEventModify = remember { mutableStateOf(false) }

    // Keyed on Unit, so the map is loaded only when this composable enters composition. Later
    // gameModel emissions do not reload it; the map is kept current by the local removal and by
    // the upload actions that receive it.
    LaunchedEffect(Unit) {
        eventMap.clearPutAll(gm.event.map { it.toPair() })
    }

    // The order matters: the keys are copied into an array for the view model, then removed from
    // the local map, and rmList is cleared last because the removal loop iterates over it.
    // Example: with rmList [4, 9], removeEvent gets [4, 9], both keys leave eventMap, and the
    // delete action disables again with a count of 0.
    다이얼_진위(
        isVisible = isAskRemove,
        title = PintoLang.삭제하시겠습니까,
        onConfirm = {
            vmMaker.removeEvent(rmList.toLongArray())
            rmList.forEach { eventMap.remove(it) }
            rmList.clear()
        },
    )

    PintoScaffold(
        title = PintoLang.이벤트,
        actions = {
            삭제가능한_액션(
                type = ResType.이벤트,
                enable = rmList.size > 0,
                count = rmList.size,
                onPress = { isAskRemove.value = true },
            )
        },
        floatingActionButton = {
            플로팅_액션_버튼(onClick = { isDlgEvent.value = true })
        }
    ) {
        // This branch also shows during the first frame, before the LaunchedEffect has filled the
        // map.
        if (eventMap.isEmpty()) {
            EmptyPage()
        } else {
            EventsPage(
                eventMap,
                rmList,
                askEventModify,
                rememberEventKeyForModify,
                // A click puts the event on the current page and goes back.
                onClick = SaveEventLambda(vmMaker),
                // A long click toggles the key for removal, unless an episode uses the event.
                onLongClick = SelectEventLambda(save, rmList),
            )
        }
    }
    // Creating an event is a chain. This dialog only collects the title, and confirming it opens
    // the resource list, which returns to the event page after a resource is picked.
    다이얼_입력_글(
        isOpen = isDlgEvent,
        label = PintoLang.이벤트_이름,
        titleLength = 20,
    ) { title ->
        // The picked image is uploaded with the title; the new event enters eventMap under the
        // key the server returns.
        vmResList.callResList(
            resType = ResType.이벤트,
            appBarLabel = PintoLang.이벤트_수정.getLang(),
            selectAfterPage = Stage.만들기_이벤트,
            selectAction = UploadEventAction(vmMaker, title, eventMap),
        )
    }
    // The rename dialog reads rememberEventKeyForModify when it composes. The upload action is
    // given the state object itself rather than its current value.
    다이얼_입력_글(
        isOpen = askEventModify,
        label = PintoLang.이벤트_수정,
        fixedString =
            if (eventMap.containsKey(rememberEventKeyForModify.longValue)) {
                // The field starts with the current title only while the key is still in the map.
                // Otherwise, including the initial unselected key, it is empty.
                eventMap.getValue(rememberEventKeyForModify.longValue).title
            } else {
                ""
            },
        titleLength = 20,
    ) { eventTitle ->
        vmResList.callResList(
            resType = ResType.이벤트,
            appBarLabel = PintoLang.이벤트_수정.getLang(),
            selectAfterPage = Stage.만들기_이벤트,
            selectAction = UploadEventWithKeyAction(vmMaker, eventTitle, rememberEventKeyForModify, eventMap),
        )
    }
}

/**
 * Placeholder shown while there are no events, with the hint text centred on the screen.
 */
@Composable
private fun EmptyPage() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PintoText(text = PintoLang.이벤트_추가_필요, color = PintoColor.글색_연_9C9C9C)
    }
}

/**
 * Turns the map into a two-column grid. The state objects pass straight through to each tile,
 * which reads and writes them directly.
 */
@Composable
private fun EventsPage(
    events: SnapshotStateMap<Long, ModelEvent>,
    rmList: SnapshotStateList<Long>,
    askEventModify: MutableState<Boolean>,
    rememberEventKeyForModify: MutableState<Long>,
    onClick: (Long) -> Unit,
    onLongClick: (Long) -> Unit
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(
                horizontal = 14.dp,
                vertical = 15.dp
            ),
            verticalArrangement =
                Arrangement.spacedBy(15.dp),
            horizontalArrangement =
                Arrangement.spacedBy(10.dp)
        ) {
            // Rebuilt each time the grid content runs and sorted by key from high to low. Keys 3,
            // 7 and 5 appear as 7, 5, 3, filling the left then the right cell of each row.
            val list = events.toList().sortedByDescending { it.first }
            items(list) { item ->
                EventEach(
                    item,
                    rmList,
                    askEventModify,
                    rememberEventKeyForModify,
                    onLongClick,
                    onClick,
                )
            }
        }
    }
}

/**
 * Draws one tile: a cropped image with selection marks and a modify icon, with the title below it.
 */
@Composable
internal fun EventEach(
    pair: Pair<Long, ModelEvent>,
    rmList: SnapshotStateList<Long>,
    askEventModify: MutableState<Boolean>,
    rememberEventKeyForModify: MutableState<Long>,
    onLongClick: (Long) -> Unit,
    onClick: (Long) -> Unit
) {
    val eventKey = pair.first
    val event = pair.second
    // Width of the image in pixels, measured after layout and used to set the image's height.
    var itemSize by remember { mutableStateOf(Size.Zero) }

    // A tap on the tile passes the key to onClick and a long press passes it to onLongClick; both
    // handlers come from 만들기_이벤트.
    Column(
        modifier =
            Modifier
                .클릭_롱클릭(onLongClick = { onLongClick(eventKey) }) {
                    onClick(eventKey)
                },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The outline is 2 wide in the main colour only for selected tiles and 0 otherwise.
        Box(
            modifier =
                Modifier
                    .모서리_둥근_외곽선(
                        color = PintoColor.메인_컬러_FFAEAE,
                        strokeWidth = if (rmList.contains(eventKey)) 2f else 0f
                    )
                    .모서리_둥글게()
        ) {
            // The height is set to the measured width, which makes the image square once it is
            // laid out; for example, a width of 480 px at density 3 gives a height of 160 dp.
            // Before any measurement itemSize is Size.Zero, so the height starts at 0 dp and
            // follows the width once a size has been reported.
            AsyncImage(
                model = PintoFile.리소스.getUrl(event.res),
                contentDescription = null,
                modifier = Modifier
                    .onGloballyPositioned {
                        itemSize = it.size.toSize()
                    }
                    .height(with(LocalDensity.current) { itemSize.width.toDp() }),
                contentScale = ContentScale.Crop
            )
            // Selected tiles get a 30% black layer over the image.
            if (rmList.contains(eventKey)) {
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(
                                color =
                                    if (rmList.contains(eventKey)) Color.Black.copy(alpha = 0.3f)
                                    else PintoColor.배경_White.nowColor(),
                            ),
                )
            }
            // Selected tiles also get a filled circular badge with the ic_select_color icon in the
            // top-right corner.
            if (rmList.contains(eventKey)) {
                val mainColor = PintoColor.메인_컬러_FFAEAE.nowColor()
                val defaultColor = PintoColor.글색_연_9C9C9C.nowColor()
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                        .size(24.dp)
                        .border(
                            width = (if (!rmList.contains(eventKey)) 1 else 0).dp,
                            color = PintoColor.글색_연연_E9E9E9.nowColor(),
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Canvas(modifier = Modifier.fillMaxSize()) {
                        drawCircle(color = if (rmList.contains(eventKey)) mainColor else defaultColor)
                    }
                    if (rmList.contains(eventKey)) {
                        PintoIcon(R.drawable.ic_select_color)
                    }
                }
            }
            // The modify icon stores the key that the rename dialog reads for its starting title
            // and passes to its upload action, then raises the flag that opens that dialog.
            PintoIcon(
                R.drawable.ic_modify,
                modifier =
                    Modifier
                        .padding(10.dp)
                        .size(24.dp)
                        .align(Alignment.BottomEnd)
                        .클릭 {
                            rememberEventKeyForModify.value = eventKey
                            askEventModify.value = true
                        },
            )
        }
        띄움_세로(10)
        // The title is held to one line and cut with an ellipsis when it does not fit the tile
        // width.
        PintoText(
            text = event.title,
            color = PintoColor.글색_진_4B4B4B,
            fontSize = PintoDp.제목_15,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
