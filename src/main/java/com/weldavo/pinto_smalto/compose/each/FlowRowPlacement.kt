/*
 * Places already measured rows from top to bottom, and each row's items from left to right. Each
 * row is shifted horizontally inside coercedWidth according to the alignment. Items are spaced by
 * hGapPx and rows by vGapPx.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Placeable

// Placement: 측정된 각 row를 정렬에 맞춰 배치
internal class FlowRowPlacement(
    private val rows: List<MeasuredRow>,
    private val alignment: Alignment.Horizontal,
    private val coercedWidth: Int,
    private val hGapPx: Int,
    private val vGapPx: Int,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(layout: Placeable.PlacementScope) {
        var y = 0
        rows.forEach { row ->
            val startX: Int = when (alignment) {
                Alignment.Start -> 0
                // Example: coercedWidth 300 and row width 200 give startX 50; an odd remainder
                // rounds down through integer division.
                Alignment.CenterHorizontally -> (coercedWidth - row.width) / 2
                Alignment.End -> coercedWidth - row.width
                else -> throw Exception("unsupported alignment")
            }
            var x = startX
            row.items.forEach {
                with(layout) { it.place(x, y) }
                x += it.width + hGapPx
            }
            // The vertical gap is added after every row, but it only moves the rows that follow.
            y += row.height + vGapPx
        }
    }
}
