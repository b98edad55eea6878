/*
 * Builds a three-page Compose flow for attaching stats to the current page: a list of stats
 * already attached, a page for picking one cast's stat, and a page for picking or creating a value
 * chip for that stat. 만들기_스탯 owns the shared state: the page index curType, a backStack of earlier
 * page indexes, the chosen stat key, and optStatList, which is filled from the current page's stat
 * option JSON when the screen is first composed. The floating button opens the selection page and
 * choosing a stat opens the chip page, each pushing the page it leaves. The back handler pops one
 * page at a time. SelectStatPage, CreateStatPage and OptStatItem hold no navigation state and
 * report clicks through callbacks.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.getPixelSizeWithDp
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.모서리_둥근_배경
import com.weldavo.pinto_smalto.compose.each.얼굴3
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.플로팅_액션_버튼
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat
import com.weldavo.pinto_smalto.core.bean.model.stat.BeanStatEdit
import com.weldavo.pinto_smalto.core.common.PintoOutlinedBtn
import com.weldavo.pinto_smalto.core.common.clearFocusOuterTap
import com.weldavo.pinto_smalto.core.common.숫자입력_테두리
import com.weldavo.pinto_smalto.core.companion.getImageRequestBuilder
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.Sign
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.transformation.HeadForThumbnailTransformation
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import kotlinx.serialization.decodeFromString

/**
 * gameModel and modelSave are read as state, so a change to either recomposes this screen and
 * rebuilds the derived lists, which are not remembered. sameFaceStat keeps the distinct positive
 * castKeys of all stats: castKeys 3, 3, 7 and 0 give [3, 7], and arrCast then holds only casts 3
 * and 7. curType is an index into statTypeList rather than a page value, and navigation sets it
 * only through indexOf, which keeps it within 0..2.
 */
@Composable
fun 만들기_스탯(vmMaker: VmMaker) {
    val gameModel = vmMaker.gameModel.collectAsState().value
    val modelSave = vmMaker.modelSave.collectAsState().value
    // A snapshot state list remembered across recompositions, so any change to its entries
    // recomposes both the list page and the selection filter that excludes stats already added.
    val optStatList = remember { mutableStateListOf<BeanStatEdit>() }

    // 스탯을 가진 배역만
    val sameFaceStat =
        gameModel.stat.filterValues { it.castKey > 0L }.map { it.value.castKey }.distinct()
    // arrCast keeps only casts that own at least one stat, so every face on the selection page has
    // something to pick.
    val arrCast =
        gameModel.cast.filterKeys { key -> sameFaceStat.any { key == it } }.toList()

    // Screen Type (or, Page)
    val statTypeList = listOf(
        PintoLang.스탯,
        PintoLang.스탯_선택,
        PintoLang.스탯_증감
    )
    // Index 0 is PintoLang.스탯, so the flow opens on the stat list.
    val curType = remember { mutableIntStateOf(0) }
    // A plain list, not snapshot state, so pushing or popping it does not trigger recomposition.
    // The screen updates because curType changes in the same handler, and BackHandler's enabled
    // flag is re-read on that recomposition.
    val backStack = remember { mutableListOf<Int>() }
    // Null until a stat is chosen. onStatClick sets it just before the chip page opens, and it is
    // passed to StatChipSelectLambda together with the chosen chip.
    val selectedStatKey = remember { mutableStateOf<Long?>(null) }
    val chipState = vmMaker.chipState.collectAsState().value

    // 초기설정
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so currentPageModel is read once per entry into this
        // screen, and later changes to modelSave do not reload optStatList. Without an Opt.스탯
        // entry the list stays empty and the placeholder is shown.
        val modelPage = modelSave.currentPageModel()
        // Option keys are enum ordinals, so reordering the Opt constants would change which stored
        // entry is read here.
        if(modelPage.opt.containsKey(Opt.스탯.ordinal)) {
            // addAll appends to the remembered list. A stored value that is not valid JSON for
            // List<BeanStatEdit> makes decodeFromString throw, and nothing here catches it.
            optStatList.addAll(
                jsonMachine.decodeFromString<List<BeanStatEdit>>(modelPage.opt.getValue(Opt.스탯.ordinal))
            )
        }
    }
    // This is keyed on chipState, so the chip list is reloaded each time chipState changes and
    // isLoad is true.
    LaunchedEffect(chipState) {
        if(chipState.isLoad) {
            vmMaker.loadStatChipList()
        }
    }

    // The title follows curType, so it changes with each page switch.
    PintoScaffold(
        title = statTypeList[curType.intValue],
        floatingActionButton = {
            // Page : 스탯
            if(curType.intValue == statTypeList.indexOf(PintoLang.스탯) && arrCast.isNotEmpty()) {
                // Pushing the current index before switching lets a back press return to the list.
                플로팅_액션_버튼(onClick = {
                    backStack.add(curType.intValue)
                    curType.intValue = statTypeList.indexOf(PintoLang.스탯_선택)
                })
            }
        }
    ) {
        BackHandler(enabled = backStack.isNotEmpty()) {
            if(backStack.isNotEmpty()) {
                // backStack holds the pages to return to, most recent last. Popping the last one
                // goes back exactly one step. BackHandler is disabled when the stack is empty, so
                // the back press then passes on to the enclosing navigation.
                curType.intValue = backStack.removeAt(backStack.lastIndex)
            }
        }

        // curType is only ever set from indexOf on entries of statTypeList, so the else branch is
        // reached only if that list and this when stop matching.
        when (statTypeList[curType.intValue]) {
            PintoLang.스탯 -> {
                // An empty list shows only the placeholder text. The floating button can still
                // open the selection page.
                if(optStatList.isEmpty()) {
                    // 없음
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        PintoText(
                            modifier = Modifier.align(Alignment.Center),
                            text = PintoLang.스탯이_없습니다,
                            color = PintoColor.글색_연_9C9C9C,
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    // 목록
                    LazyColumn(
                        modifier = Modifier.padding(horizontal = 14.dp),
                        content = StatListContent(optStatList, gameModel, vmMaker, backStack, statTypeList, curType, selectedStatKey)
                    )
                }
            }
            PintoLang.스탯_선택 -> {
                // This state is remembered inside this when branch, so it is dropped whenever
                // another page is shown. Each visit to the selection page starts again at the
                // first cast.
                val selectedFaceIdx = remember { mutableIntStateOf(0) }
                // This indexes arrCast directly, so arrCast must be non-empty here. The floating
                // button that opens this page is only shown when arrCast is not empty.
                val cast = arrCast[selectedFaceIdx.intValue]
                // Only this cast's stats that are not already in optStatList are offered.
                // Selecting through this page therefore never adds the same stat key twice.
                val arrStat = gameModel.stat.filterValues { it.castKey == cast.first }.filter { (key, _) ->
                    optStatList.none { it.statKey == key }
                }.toList()

                // arrCast filters casts by owning any stat, not by having stats still available,
                // so a cast whose stats are all in optStatList is still shown, with an empty
                // arrStat. onStatClick pushes the selection page's index, so back from the chip
                // page returns here, but selectedFaceIdx starts again at 0.
                SelectStatPage(
                    selectedFaceIdx = selectedFaceIdx.intValue,
                    arrCast = arrCast,
                    cast = cast,
                    arrStat = arrStat,
                    onLeftClick = { index ->
                        selectedFaceIdx.intValue = (index - 1).let {
                            // Stepping left from the first cast wraps to the last one. With 3
                            // casts, index 0 goes to 2.
                            if(it < 0) {
                                arrCast.size - 1
                            } else {
                                it
                            }
                        }
                    },
                    onRightClick = { index ->
                        selectedFaceIdx.intValue = (index + 1).let {
                            // Stepping right from the last cast wraps to the first one. With 3
                            // casts, index 2 goes to 0.
                            if(it > arrCast.size - 1) {
                                0
                            } else {
                                it
                            }
                        }
                    },
                    onStatClick = {
                        selectedStatKey.value = it.first
                        backStack.add(curType.intValue)
                        curType.intValue = statTypeList.indexOf(PintoLang.스탯_증감)
                    }
                )
            }
            PintoLang.스탯_증감 -> {
                // Chip creation and removal are handed to vmMaker. This page only shows what
                // statChipList holds when it is composed.
                CreateStatPage(
                    statChipList = vmMaker.statChipList,
                    onCreateStatChip = vmMaker::createStatChip,
                    onRemoveStatChip = vmMaker::removeStatChip,
                    // Saves the chip to the page's stat option, then returns to the stat list.
                    onClick = StatChipSelectLambda(optStatList, selectedStatKey, vmMaker, statTypeList, backStack, curType)
                )
            }
            else -> throw IllegalArgumentException("스탯 페이지 매개변수 예외")
        }
    }
}

/**
 * Stateless cast browser. The caller passes selectedFaceIdx in, receives it back through
 * onLeftClick or onRightClick, and computes the wrapped index itself. The page shows the cast's
 * face, name and a 1-based position, then a two-column grid of arrStat labels.
 */
@Composable
private fun SelectStatPage(
    selectedFaceIdx: Int,
    arrCast: List<Pair<Long, CastModel>>,
    cast: Pair<Long, CastModel>,
    arrStat: List<Pair<Long, ModelStat>>,
    onLeftClick: (Int) -> Unit,
    onRightClick: (Int) -> Unit,
    onStatClick: (Pair<Long, ModelStat>) -> Unit
) {
    // The indicator is 1-based. Index 1 of 5 casts shows "2/5".
    val pageIndicator = "${selectedFaceIdx + 1}/${arrCast.size}"

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .패딩_가로_14()
    ) {
        // SpaceAround spreads the arrows and the face across the row. When the arrows are hidden,
        // the face alone is centred.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The arrows are hidden when there is only one cast, because wrapping would land on
            // the same cast again.
            if(arrCast.size > 1) {
                IconButton(
                    onClick = { onLeftClick(selectedFaceIdx) }
                ) {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowLeft,
                        contentDescription = null
                    )
                }
            }
            // 얼굴 리소스가 없으면 -10000L
            val faceResId = if(cast.second.res.size > 0) cast.second.res[0] else -10000L
            // The thumbnail request asks for a fixed pixel size derived from 70 dp with ratio 1
            // and is cropped by HeadForThumbnailTransformation. The 110.dp display size is set
            // separately on the modifier.
            얼굴3(
                faceData = getImageRequestBuilder(PintoFile.리소스_썸네일.getUrl(faceResId))
                    .size(getPixelSizeWithDp(70f, ratio = 1f, scale = 5.3333335f))
                    .transformations(HeadForThumbnailTransformation())
                    .build(),
                modifier = Modifier.size(110.dp)
            )
            if(arrCast.size > 1) {
                IconButton(
                    onClick = { onRightClick(selectedFaceIdx) }
                ) {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = null
                    )
                }
            }
        }
        띄움_세로(20)
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            PintoText(
                modifier = Modifier.align(Alignment.Center),
                text = cast.second.name,
                color = PintoColor.글색_진_4B4B4B,
                fontSize = PintoDp.제목_18,
                fontWeight = FontWeight.Medium
            )
            PintoText(
                modifier = Modifier.align(Alignment.CenterEnd),
                text = pageIndicator,
                color = PintoColor.서브_컬러_40BDF4,
                fontSize = PintoDp.제목_16
            )
        }
        띄움_세로(20)
        // arrStat is empty when every stat of this cast is already in optStatList, so text
        // replaces the grid.
        if(arrStat.isEmpty()) {
            PintoText(
                modifier = Modifier.fillMaxWidth(),
                text = PintoLang.스탯이_없습니다
            )
        } else {
            // Two equal fixed columns. With 3 stats, the third sits alone in the left column of
            // the second row.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(0.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // No item key is given, so grid items are identified by position.
                items(arrStat) { stat ->
                    Box(
                        modifier = Modifier
                            .모서리_둥근_배경(PintoColor.서치바_컬러_DBDBDB)
                            .clickable {
                                // The whole pair is passed, but the caller uses only its first
                                // element, the stat key.
                                onStatClick(stat)
                            }
                            .padding(top = 12.dp, bottom = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        PintoText(
                            text = stat.second.label,
                            textAlign = TextAlign.Center,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lets the user build a signed value and turn it into a chip through onCreateStatChip, then pick
 * one chip through onClick. Unlike SelectStatPage it is public and keeps local state for the sign
 * and the typed value.
 */
@Composable
fun CreateStatPage(
    statChipList: List<LongArray>,
    onCreateStatChip: (Long) -> Unit,
    onRemoveStatChip: (Long) -> Unit,
    onClick: (chip: LongArray) -> Unit
) {
    // The sign is kept apart from the typed number, which is treated as a magnitude. Pressing the
    // add button sends -statValue when the sign is NEGATIVE, so NEGATIVE with 5 sends -5, and
    // NEGATIVE with 0 still sends 0. It then resets the value to 0 and the sign to POSITIVE, so
    // each chip starts from a fresh entry.
    val tempSign = remember { mutableStateOf(Sign.POSITIVE) }
    // Destructuring gives the current value and its setter. The value is read at composition, so
    // the click handler uses the latest input after each recomposition.
    val (statValue, onStatValueChange) = remember { mutableLongStateOf(0L) }

    // Only the selected sign is drawn in the main color. The other sign stays grey.
    val positiveColor = if(tempSign.value == Sign.POSITIVE) PintoColor.메인_컬러_FFAEAE else PintoColor.서치바_컬러_DBDBDB
    val negativeColor = if(tempSign.value == Sign.NEGATIVE) PintoColor.메인_컬러_FFAEAE else PintoColor.서치바_컬러_DBDBDB

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(14.dp)
            .clearFocusOuterTap(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PintoText(
            text = PintoLang.스탯_증감값_입력
        )
        띄움_세로(12)
        // The number field takes weight(1f), so it fills whatever width the two sign buttons and
        // the add button leave in the row.
        PintoRow(
            space = PintoDp.띄우기_10
        ) {
            // 부호 정하기
            PintoOutlinedBtn(
                modifier = Modifier.size(30.dp),
                onClick = { tempSign.value = Sign.POSITIVE },
                border = BorderStroke(1.dp, positiveColor.nowColor()),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = positiveColor.nowColor()),
                contentPadding = PaddingValues(4.dp)
            ) {
                PintoText(
                    text = "+",
                    color = positiveColor
                )
            }
            PintoOutlinedBtn(
                modifier = Modifier.size(30.dp),
                onClick = { tempSign.value = Sign.NEGATIVE },
                border = BorderStroke(1.dp, negativeColor.nowColor()),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = negativeColor.nowColor()),
                contentPadding = PaddingValues(4.dp)
            ) {
                PintoText(
                    text = "-",
                    color = negativeColor
                )
            }

            // 값 입력
            숫자입력_테두리(
                statValue,
                Modifier.height(30.dp).weight(1f),
                null,
                textStyle = LocalTextStyle.current.copy(
                    color = PintoColor.글색_통_7B7B7B.nowColor(),
                    fontSize = PintoDp.평문_14.fontSz(),
                    textAlign = TextAlign.End
                ),
                contentPadding = PaddingValues(start = 8.dp, end = 8.dp),
                borderStroke = BorderStroke(1.dp, PintoColor.글색_연연_E9E9E9.nowColor()),
                shape = RoundedCornerShape(4.dp),
                onValueChange = { onStatValueChange(it) }
            )

            // 만들기
            TextButton(
                onClick = {
                    onCreateStatChip(if(tempSign.value == Sign.NEGATIVE) -statValue else statValue)
                    onStatValueChange(0L)
                    tempSign.value = Sign.POSITIVE
                },
                modifier = Modifier.모서리_둥근_배경(PintoColor.메인_컬러_FFAEAE).size(45.dp, 30.dp),
                contentPadding = PaddingValues(8.dp, 4.dp)
            ) {
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
        띄움_세로(15)
        PintoText(
            text = PintoLang.스탯_증감값_선택
        )
        띄움_세로(15)
        // 생성한 스탯칩 목록
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each chip is a LongArray, shown through joinToString, so [3, -2] reads as "3, -2".
            // No item key is given, so items are tracked by position.
            items(statChipList) { chip ->
                Row(
                    modifier = Modifier
                        .모서리_둥근_배경(PintoColor.서치바_컬러_DBDBDB)
                        .clickable {
                            // Choosing a chip pairs it with the selected stat key in the caller.
                            // This page does not hold the selected stat itself.
                            onClick(chip)
                        }
                        .padding(top = 12.dp, bottom = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PintoText(
                        modifier = Modifier.weight(1f),
                        text = chip.joinToString(),
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    // Only the chip's first element is passed to onRemoveStatChip. An empty array
                    // gives null from firstOrNull, so nothing is called. The IconButton handles
                    // its own click, so pressing it does not also fire the row's onClick.
                    IconButton(
                        onClick = { chip.firstOrNull()?.let(onRemoveStatChip) }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
}

/**
 * Stateless row for one attached stat. faceResId becomes a thumbnail URL in the same way as on the
 * selection page, but the size is requested from 60 dp. Change and delete are reported through the
 * two callbacks.
 */
@Composable
internal fun OptStatItem(
    faceResId: Long,
    statName: String,
    statChipValue: String,
    onRemoveStat: () -> Unit,
    onChangeStat: () -> Unit
) {
    // Each row adds its own top and bottom spacing plus a divider, so the list needs no item
    // spacing of its own.
    띄움_세로(14)
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        얼굴3(
            faceData = getImageRequestBuilder(PintoFile.리소스_썸네일.getUrl(faceResId))
                .size(getPixelSizeWithDp(60f, ratio = 1f, scale = 5.3333335f))
                .transformations(HeadForThumbnailTransformation())
                .build(),
            modifier = Modifier
                .size(60.dp)
        )
        띄움_가로(16)
        // The column takes the width left after the face and spacer. Inside it, the chip text has
        // weight(1f), which pushes both buttons to the right end and ellipsizes a long chip value
        // instead of squeezing them.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // 스탯 이름
            PintoText(
                text = statName,
                textAlign = TextAlign.Start,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // 스탯값 + 수정,삭제버튼
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 스탯 칩
                PintoText(
                    modifier = Modifier.weight(1f),
                    text = statChipValue,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                띄움_가로(10)
                // 변경 버튼
                PintoOutlinedBtn(
                    modifier = Modifier.width(45.dp),
                    onClick = { onChangeStat() },
                    border = null,
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = PintoColor.메인_컬러_FFAEAE.nowColor()),
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
                ) {
                    PintoText(
                        text = PintoLang.변경,
                        fontSize = PintoDp.평문_14
                    )
                }
                띄움_가로(10)
                // 삭제 버튼
                PintoOutlinedBtn(
                    modifier = Modifier.width(45.dp),
                    onClick = { onRemoveStat() },
                    border = null,
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = PintoColor.글색_통_7B7B7B.nowColor()),
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
                ) {
                    PintoText(
                        text = PintoLang.삭제,
                        fontSize = PintoDp.평문_14
                    )
                }
            }
        }
    }
    띄움_세로(14)
    HorizontalDivider()
}
