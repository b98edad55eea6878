/*
 * Shows the character roster of the maker screen as a tabbed grid and runs its remove mode.
 * 만들기_등장인물 reads the game model and save from VmMaker and the cast list from VmCast. It keeps the
 * screen's local state (remove mode, dialog flags, selected key, remove count and tab index) and
 * hands it to CastCallback, CastRemoveAction and CastPickAction. 등장인물_아이템 lays out an optional
 * empty-slot tile, then one 캐스트_아이템 tile per cast of the chosen tab, and each tile routes its
 * clicks to the callback by remove mode and stage. Each cast's check mark lives in its own
 * isCheckRemove flow, which tiles collect and this file resets when remove mode ends.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.GetTabHeight
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.삭제가능한_액션
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.클릭_롱클릭
import com.weldavo.pinto_smalto.compose.each.모서리_둥글게
import com.weldavo.pinto_smalto.compose.each.모서리_둥근_외곽선
import com.weldavo.pinto_smalto.compose.each.아이템_라벨
import com.weldavo.pinto_smalto.compose.each.getPixelSizeWithDp
import com.weldavo.pinto_smalto.compose.each.탭_문자
import com.weldavo.pinto_smalto.compose.each.다이얼_진위
import com.weldavo.pinto_smalto.compose.each.표정_고르기
import com.weldavo.pinto_smalto.compose.each.플로팅_액션_버튼
import com.weldavo.pinto_smalto.core.bean.model.list.ModelCastList
import com.weldavo.pinto_smalto.core.companion.getImageRequestBuilder
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.enums.CastType
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.transformation.BustTransformation
import com.weldavo.pinto_smalto.core.utils.interfaces.compose.CharacterCallback
import com.weldavo.pinto_smalto.core.view_model.VmCast
import com.weldavo.pinto_smalto.core.view_model.VmMaker

import kotlinx.coroutines.flow.update

@Composable
internal fun 만들기_등장인물(
    vmMaker: VmMaker,
    vmCast: VmCast,
) {
    // Reading .value from collectAsState makes this function recompose whenever the game model or
    // save flow emits.
    val gm = vmMaker.gameModel.collectAsState().value
    val save = vmMaker.modelSave.collectAsState().value
    val stage = vmCast.stage
    val castList = vmCast.castList

    val isCastRemove = remember { mutableStateOf(false) }
    val isAskRemove = remember { mutableStateOf(false) }
    val isSelectExpression = remember { mutableStateOf(false) }
    // Starts at the same -10000 key that the empty-slot tile passes, so no cast key is selected
    // before a pick.
    val selectCast = remember { mutableLongStateOf(-10000L) }
    // Passed to CastCallback and shown as the count on the delete action; nothing else in this
    // function writes it.
    val removeCnt = remember { mutableIntStateOf(0) }
    // Index into CastType.values(), since the tab labels are built in that order, so the default
    // tab is 주연.
    val castTypeIdx = remember {
        mutableIntStateOf(CastType.주연.ordinal)
    }

    // Keyed on gm.cast, so the list is built on first composition and rebuilt whenever the model's
    // cast changes.
    LaunchedEffect(gm.cast) {
        vmCast.initCastList(gm.cast)
    }

    // Outside remove mode no cast stays checked, including casts hidden by the current tab filter.
    LaunchedEffect(isCastRemove.value) {
        if (!isCastRemove.value) {
            for (cast in castList) cast.isCheckRemove.update { false }
        }
    }

    // Back leaves remove mode instead of the screen; the effect above then clears every check.
    BackHandler(enabled = isCastRemove.value) {
        isCastRemove.value = false
    }

    PintoScaffold(
        title = if (stage == Stage.만들기_등장인물_좌) {
            PintoLang.캐릭터_좌
        } else {
            PintoLang.캐릭터_우
        },
        actions = {
            삭제가능한_액션(
                type = ResType.캐릭터,
                enable = isCastRemove.value,
                count = removeCnt.intValue,
                onPress = remember {
                    {
                        // Only opens the confirmation dialog; the removal itself is left to the
                        // onConfirm action of 다이얼_진위 below.
                        isAskRemove.value = true
                    }
                },
            )
        },
        floatingActionButton = {
            플로팅_액션_버튼(
                onClick = {
                    if (isCastRemove.value) {
                        // In remove mode the button cancels it, clearing all checks, across every
                        // tab, before the flag drops.
                        for (cast in castList) cast.isCheckRemove.update { false }
                        isCastRemove.value = false
                    } else {
                        // Outside remove mode it asks the view model for a new cast first and only
                        // then switches to the edit stage.
                        vmCast.newCast()
                        Stage.만들기_등장인물_수정.navy()
                    }
                },
            )
        },
        content = { padding ->
            탭_문자(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = GetTabHeight(0).dp,
                        max = GetTabHeight(1).dp,
                    ),
                labels = CastType.values().map { it.label.getLang() },
                tabIndex = castTypeIdx.intValue,
                onClick = remember { { idx: Int -> castTypeIdx.intValue = idx } }
            )

            띄움_세로(20)

            등장인물_아이템(
                list = castList.filter { it.type == castTypeIdx.intValue },
                stage = stage,
                isCastRemove = isCastRemove,
                callback = CastCallback(vmMaker, stage, selectCast, isSelectExpression, save, removeCnt, castList, vmCast, gm, isCastRemove)
            )

            다이얼_진위(
                isAskRemove,
                PintoLang.삭제하시겠습니까,
                onConfirm = CastRemoveAction(vmCast, isCastRemove, vmMaker),
            )

            if (isSelectExpression.value) {
                // The cast is looked up by selectCast's key each time the picker is composed, and
                // its res list becomes the choices offered.
                val cast = gm.getCast(selectCast.longValue)
                표정_고르기(
                    isVisible = isSelectExpression,
                    expressions = cast.res,
                    unit = CastPickAction(vmMaker, stage, selectCast)
                )
            }
        }
    )
}

/**
 * Lays out the tiles in an adaptive grid: an empty-slot tile first unless the stage is the size
 * comparison, then one tile per cast in the given list, which the caller has already filtered to
 * the selected tab.
 */
@Composable
private fun 등장인물_아이템(
    list:List<ModelCastList>,
    stage:Stage,
    isCastRemove:MutableState<Boolean>,
    callback: CharacterCallback,
) {
    val itemSize = 106.dp

    // Clears only the checks of the casts in this tab's list; casts in other tabs are cleared by
    // the parent's effect once the flag drops.
    BackHandler(isCastRemove.value) {
        for(cast in list) cast.isCheckRemove.update { false }
        isCastRemove.value = false
    }

    // Columns are at least 106 dp with 8 dp gaps: a 340 dp wide grid gives (340 + 8) / (106 + 8) =
    // 3 columns of 108 dp each.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minSize = itemSize),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The size comparison stage hides the empty-slot tile, so there only existing casts can be
        // picked.
        if(stage != Stage.만들기_등장인물_크기비교){
            item {
                캐스트_추가(
                    itemSize, callback,)
            }
        }
        for(cast in list){
            // Logs every cast with its check state each time the grid's content block runs.
            log(cast, "캐스트리스트(${cast.isCheckRemove.value})")
        }
        // Keying by castKey keeps each tile's state tied to its cast when the tab filter or list
        // changes; LazyVerticalGrid rejects duplicate keys, so castKey must be unique within the
        // list.
        items(
            list,
            key = { it.castKey },
        ){ cast ->
            캐스트_아이템(cast, isCastRemove, itemSize, stage, callback)
        }
    }
}

// The first tile: no character in this slot (CastCallback stores the special key -10000 for it).
@Composable
private fun 캐스트_추가(itemSize: Dp, callback: CharacterCallback) {
    // Same size and outline as an unchecked cast tile, with only a dash in the middle.
    Box(
        Modifier
            .size(itemSize)
            .모서리_둥근_외곽선(color = PintoColor.서치바_컬러_DBDBDB, strokeWidth = 1f)
            .클릭 { callback.onClick(-10000L) },
        contentAlignment = Alignment.Center,
    ) {
        PintoText("-", color = PintoColor.글색_연_9C9C9C)
    }
}

/**
 * Draws one cast tile, a square bust image with either a check badge or an edit icon, with the
 * name below, and picks which callback a click goes to.
 */
@Composable
fun 캐스트_아이템(
    cast: ModelCastList,
    isCastRemove: MutableState<Boolean>,
    itemSize: Dp,
    stage: Stage,
    callback: CharacterCallback,
){

    // Collecting the cast's own flow recomposes just this tile when its check mark changes.
    val checkBox = cast.isCheckRemove.collectAsState().value

    // A long click always goes to onLonClick, whatever the mode or stage.
    val modifier = Modifier
        .width(itemSize)
        .클릭_롱클릭(
            onLongClick = {
                callback.onLonClick(cast)
            },
            onClick = {
                if(isCastRemove.value){
                    // isCastRemove is read when the click happens, not when the lambda was built,
                    // so taps follow the current mode; remove mode wins over the size comparison
                    // stage, which wins over plain selection.
                    callback.onDeleteClick(cast)
                }else if(stage == Stage.만들기_등장인물_크기비교){
                    callback.onCompare(cast.castKey)
                }else{
                    callback.onClick(cast.castKey)
                }
                log(cast, "선택된 캐스트(${cast.isCheckRemove.value})")
            }
        )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(itemSize)
                .모서리_둥근_외곽선(
                    color = if (checkBox) PintoColor.메인_컬러_FFAEAE else PintoColor.서치바_컬러_DBDBDB,
                    strokeWidth = if (checkBox) 2f else 1f,
                )
                .모서리_둥글게(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The face is cut by BustTransformation, requested at a pixel size from
            // getPixelSizeWithDp for the 106 dp tile, and scaled to fill the tile's height.
            AsyncImage(
                modifier = Modifier.fillMaxSize(),
                model = getImageRequestBuilder(cast.face)
                    .transformations(
                        BustTransformation()
                    )
                    .size(
                        getPixelSizeWithDp(
                            dp = itemSize.value,
                            ratio = 1f,
                            scale = 3.5555556f,
                        )
                    )
                    .build(),
                contentScale = ContentScale.FillHeight,
                contentDescription = null,
            )
            // A 30 percent black veil is drawn after the image, so it darkens checked tiles on top
            // of it.
            if(checkBox){
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.3f))
                )
            }
            // In remove mode a round badge at the top end replaces the edit icon; it holds the
            // check icon only for checked casts, so unchecked ones show an empty circle.
            if(isCastRemove.value) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                        .size(24.dp)
                        .background(
                            color = PintoColor.메인_컬러_FFAEAE.nowColor(),
                            shape = CircleShape,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    if(checkBox) {
                        PintoIcon(
                            resId = R.drawable.ic_select_color,
                        )
                    }
                }
            }else{
                // Outside remove mode the edit icon has its own click that calls onEdit with this
                // cast's key.
                PintoIcon(
                    resId = R.drawable.ic_character_editor,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(4.dp)
                        .size(24.dp)
                        .alpha(0.7f)
                        .클릭(
                            { callback.onEdit(cast.castKey) }
                        ),
                )
            }
        }
        띄움_세로(12)
        // The name sits 12 dp below the image, in the tile's full width.
        아이템_라벨(
            text = cast.castName,
            color = PintoColor.글색_진_4B4B4B,
            size = PintoDp.제목_15,
        )
    }
}
