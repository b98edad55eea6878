/*
 * Lays out a horizontally scrolling row of tabs side by side, with no gaps or edge padding, and
 * animates the scroll so the selected tab sits near the centre. Inside a Surface, a
 * SubcomposeLayout measures the tabs, places them left to right and records each tab's left edge
 * and width in dp. After placing them, it passes those positions and the selected index to a
 * remembered ScrollableTabData. That object shares the row's ScrollState and coroutine scope, and
 * it launches the scroll animation.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout

/**
 * Spec for the scroll animation of the tab row.
 */
private val ScrollableTabRowScrollSpec: AnimationSpec<Float> =
    tween(
        durationMillis = 250,
        easing = FastOutSlowInEasing
    )

@Composable
fun ScrollableTabRowWithNoInnerPadding(
    // The index of the currently selected tab.
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.primaryContainer,
    contentColor: Color = contentColorFor(backgroundColor),

    // Composable displaying tabs
    tabs: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = contentColor
    ) {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // Keyed on the scroll state and scope, so the last-seen selection survives recomposition
        // and the row does not scroll again on every pass.
        val scrollableTabData = remember(scrollState, coroutineScope) {
            ScrollableTabData(scrollState, coroutineScope)
        }

        SubcomposeLayout(
            Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds()
        ) { constraints ->
            val tabMeasurables = subcompose(0, tabs)

            // Each tab is measured with the incoming constraints unchanged, so it keeps its own
            // width.
            val tabPlaceables = tabMeasurables.map { it.measure(constraints) }
            // The row is as wide as all tabs together and as tall as the tallest one; for example,
            // tabs 80, 120 and 100 px wide give a width of 300.
            val layoutWidth = tabPlaceables.sumOf { it.width }
            val layoutHeight = tabPlaceables.fold(0) { currentMax, placeable ->
                maxOf(currentMax, placeable.height)
            }

            layout(layoutWidth, layoutHeight) {
                // Place the tabs
                val tabPositions = mutableListOf<TabPosition>()
                var left = 0
                tabPlaceables.forEach { tabPlaceable ->
                    tabPlaceable.placeRelative(left, 0)
                    tabPositions.add(
                        TabPosition(
                            left = left.toDp(),
                            width = tabPlaceable.width.toDp()
                        )
                    )
                    // left grows by each tab's width, so neighbouring tabs touch with no spacing
                    // between them.
                    left += tabPlaceable.width
                }
                // Called during placement on every layout pass; edgeOffset 0 adds no space after
                // the last tab.
                scrollableTabData.onLaidOut(
                    density = this@SubcomposeLayout,
                    edgeOffset = 0,
                    tabPositions = tabPositions,
                    selectedTab = selectedTabIndex
                )
            }
        }
    }
}

/** Scrolls the row so that a newly selected tab is centred, as far as the row allows. */
private class ScrollableTabData(
    private val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope
) {
    private var selectedTab: Int? = null

    fun onLaidOut(density: Density, edgeOffset: Int, tabPositions: List<TabPosition>, selectedTab: Int) {
        // The selection is stored before the bounds check below, so an index with no tab is not
        // retried until the selection changes.
        if (this.selectedTab == selectedTab) return
        this.selectedTab = selectedTab
        val tab = tabPositions.getOrNull(selectedTab) ?: return
        val offset = with(density) {
            // last() cannot fail here, because getOrNull has already found a tab; totalWidth is
            // the content width in px.
            val totalWidth = tabPositions.last().right.roundToPx() + edgeOffset
            // maxValue is the content width minus the viewport width, so subtracting it recovers
            // the viewport width.
            val visibleWidth = totalWidth - scrollState.maxValue
            // The offset puts the tab's centre at the viewport's centre; for example, left 300,
            // width 100 and viewport 400 give 300 - (200 - 50) = 150.
            val centred = tab.left.roundToPx() - (visibleWidth / 2 - tab.width.roundToPx() / 2)
            // coerceAtLeast keeps the upper bound from going negative, so coerceIn never gets an
            // empty range.
            centred.coerceIn(0, (totalWidth - visibleWidth).coerceAtLeast(0))
        }
        // The animation is skipped when the row is already at the target, and it runs on the
        // remembered scope rather than inside layout.
        if (scrollState.value != offset) {
            coroutineScope.launch { scrollState.animateScrollTo(offset, ScrollableTabRowScrollSpec) }
        }
    }
}
