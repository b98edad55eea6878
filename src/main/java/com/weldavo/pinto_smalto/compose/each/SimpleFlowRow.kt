/*
 * Provides two layout helpers that wrap items into rows. gridItems adds one lazy-list row per
 * nColumns data entries and gives each cell an equal weight. SimpleFlowRow is a custom Layout that
 * measures its children in order and starts a new row when the next child would pass the maximum
 * width. It then stacks the rows top-down with gaps and aligns each row horizontally. MeasuredRow
 * carries each row's placeables, width and height from the measuring pass to the placing pass.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEach

// Lays the data out as rows of nColumns cells; missing cells in the last row are filled with spacers.
@Suppress("TestFunctionName")
inline fun<T> LazyListScope.gridItems(
    data: List<T>,
    nColumns: Int,
    horizontalArrangement: Arrangement.Horizontal,
    crossinline itemContent: @Composable BoxScope.(T) -> Unit
) {
    // Row count is a ceiling division, so 7 items in 3 columns gives 6 / 3 + 1 = 3 rows. Empty
    // data is checked first because (0 - 1) / 3 + 1 would give one row of spacers.
    items(
        count = if (data.isEmpty()) 0 else {
            (data.size - 1) / nColumns + 1
        },
    ) { i ->
        Row(
            modifier = Modifier,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.Top
        ) {
            repeat(nColumns) { index2 ->
                val index = i * nColumns + index2
                if (index < data.size) {
                    Box(
                        modifier = Modifier.weight(1f, fill = true),
                        contentAlignment = Alignment.TopStart
                    ) {
                        itemContent(data[index])
                    }
                } else {
                    // The spacer takes the same weight as a cell, so filled cells in a short last
                    // row stay as wide as cells in full rows.
                    Spacer(Modifier.weight(1f, true))
                }
            }
        }
    }
}

@Composable
fun SimpleFlowRow(
    modifier: Modifier = Modifier,
    alignment: Alignment.Horizontal = Alignment.Start,
    verticalGap: Dp = 0.dp,
    horizontalGap: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier
    ) { measurables, constraints ->
        val hGap = horizontalGap.roundToPx()
        val vGap = verticalGap.roundToPx()

        // 1. 아이템들을 Row 단위로 묶기 위한 데이터 구조
        val rows = mutableListOf<MeasuredRow>()

        // 2. 각 아이템을 측정하고 행 단위로 배치
        val looseConstraints = constraints.copy(minWidth = 0)

        for (measurable in measurables) {
            val lastRow = rows.lastOrNull()
            val placeable = measurable.measure(looseConstraints)

            // With maxWidth 100, hGap 8 and a row already 60 wide, a 40-wide child gives 60 + 8 +
            // 40 = 108, so it starts a new row. The first child of a row is never compared to the
            // width, so a child wider than maxWidth sits alone on its own row.
            if (lastRow == null || (lastRow.width + hGap + placeable.width > constraints.maxWidth)) {
                // 새로운 행 시작
                rows.add(MeasuredRow(
                    items = mutableListOf(placeable),
                    width = placeable.width,
                    height = placeable.height
                ))
            } else {
                // 현재 행에 추가
                lastRow.items.add(placeable)
                lastRow.width += (hGap + placeable.width)
                lastRow.height = maxOf(lastRow.height, placeable.height)
            }
        }

        // 3. 전체 FlowRow의 크기 계산
        val totalWidth = rows.maxOfOrNull { it.width } ?: 0
        // Gaps count only between rows. With no rows, (0 - 1) * vGap is negative, so it is clamped
        // to 0.
        val totalHeight = rows.sumOf { it.height } + maxOf((rows.size - 1) * vGap, 0)

        // 4. 실제 배치 수행
        val width = totalWidth.coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = totalHeight.coerceIn(constraints.minHeight, constraints.maxHeight)

        layout(width, height) {
            var currentY = 0
            rows.fastForEach { row ->
                var currentX = when (alignment) {
                    Alignment.Start -> 0
                    // Centering uses the clamped layout width. A width of 200 and a row of 120
                    // start the row at x 40. Any other alignment falls back to the start.
                    Alignment.CenterHorizontally -> (width - row.width) / 2
                    Alignment.End -> width - row.width
                    else -> 0
                }

                row.items.fastForEach { placeable ->
                    placeable.placeRelative(x = currentX, y = currentY)
                    // Placement adds a gap after every child, but the next row resets the x
                    // position, so the trailing gap has no effect.
                    currentX += (placeable.width + hGap)
                }
                currentY += (row.height + vGap)
            }
        }
    }
}

/**
 * width holds the children's widths plus the gaps between them, with no trailing gap. height holds
 * the tallest child in the row.
 */
internal data class MeasuredRow(
    val items: MutableList<androidx.compose.ui.layout.Placeable>,
    var width: Int,
    var height: Int
)
