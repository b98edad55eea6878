/*
 * Composable tab bars whose selection state is held by the caller: each takes the selected
 * tabIndex and reports taps through onClick(index), so the highlight moves only when the caller
 * passes a new index. 탭_만능 builds a fixed-width Material 3 TabRow from composable labels. 탭_문자_스크롤
 * builds a horizontally scrolling row from plain strings or from PintoLang values turned into
 * strings. All of them draw a thin indicator in the dark text colour on a white background, with
 * no divider.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang


/**
 * 커스텀 탭 - 만능
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun 탭_만능(
    modifier: Modifier,
    labels: List<@Composable () -> Unit>,
    tabIndex: Int,
    fontSz: PintoDp = PintoDp.평문_14,
    indicatorHeight: Int = 1,
    onClick: (Int) -> Unit
) {
    // tabIndex must be a valid position among the emitted tabs, because the indicator reads
    // tabPositions[tabIndex] directly.
    TabRow(
        modifier = modifier,
        selectedTabIndex = tabIndex,
        containerColor = PintoColor.배경_White.nowColor(),
        contentColor = PintoColor.글색_진_4B4B4B.nowColor(),
        tabs = {
            labels.탭_만능_아이템(tabIndex, fontSz, onClick)
        },
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                Modifier.tabIndicatorOffset(tabPositions[tabIndex]),
                height = indicatorHeight.dp,
                color = PintoColor.글색_진_4B4B4B.nowColor()
            )
        },
        // 구분선 없음
        divider = {}
    )
}

/**
 * 커스텀 탭 - 문자형
 */
@Composable
fun 탭_문자_스크롤(
    modifier: Modifier,
    labels: Array<PintoLang>,
    tabIndex: Int,
    fontSz: PintoDp = PintoDp.평문_14,
    indicatorHeight: Int = 1,
    onClick: (Int) -> Unit
) {
    // Each PintoLang becomes its getLang() text in array order, so label i still maps to tab index
    // i in onClick.
    val list = mutableListOf<String>()
    for (item in labels) {
        list.add(item.getLang())
    }
    // Passing a List<String> selects the string overload, which does all the drawing.
    탭_문자_스크롤(
        modifier,
        list,
        tabIndex,
        fontSz,
        indicatorHeight,
        onClick
    )
}

/**
 * 커스텀 탭 - 문자형
 */
@Composable
fun 탭_문자_스크롤(
    modifier: Modifier,
    labels: List<String>,
    tabIndex: Int,
    fontSz: PintoDp = PintoDp.평문_14,
    indicatorHeight: Int = 1,
    onClick: (Int) -> Unit
) {
    // With edgePadding at 0.dp, the first tab sits flush with the row's edge.
    ScrollableTabRow(
        modifier = modifier,
        selectedTabIndex = tabIndex,
        containerColor = PintoColor.배경_White.nowColor(),
        contentColor = PintoColor.글색_진_4B4B4B.nowColor(),
        edgePadding = 0.dp,
        tabs = {
            탭_문자_아이템(
                labels,
                tabIndex,
                fontSz,
                onClick
            )
        },
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                Modifier.tabIndicatorOffset(tabPositions[tabIndex]),
                height = indicatorHeight.dp,
                color = PintoColor.글색_진_4B4B4B.nowColor()
            )
        },
        // 구분선 없음
        divider = {}
    )
}

/**
 * 문자 항목 Composable 함수
 */
@Composable
internal fun  탭_문자_아이템(
    list: List<String>,
    tabIndex: Int,
    fontSz: PintoDp,
    onClick: (Int) -> Unit
) {
    // One Tab is emitted per string, so an empty list produces no tabs. For example, with labels
    // [A, B, C] and tabIndex 2, only C gets the dark selected colour, and tapping A calls
    // onClick(0).
    list.forEachIndexed { index, text ->
        val selected = tabIndex == index
        Tab(
            selected = selected,
            onClick = {
                onClick(index)
            },
            text = {
                PintoText(
                    text,
                    fontSize = fontSz,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            },
            selectedContentColor = PintoColor.글색_진_4B4B4B.nowColor(),
            unselectedContentColor = PintoColor.글색_연_9C9C9C.nowColor()
        )
    }
}
