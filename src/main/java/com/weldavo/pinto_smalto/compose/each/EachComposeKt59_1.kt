/*
 * Renders one cell of a paged grid. It tracks whether the index changed and skips the body when
 * allowed. Otherwise it reads the item from the paging list and shows it with 목록_게임, wiring the
 * click through EachComposeKt59_1_1_1 so that onClick receives the item's workKey. A null item
 * leaves the cell empty.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.paging.compose.LazyPagingItems
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameList
import kotlin.jvm.internal.Lambda

internal class EachComposeKt59_1(
    private val items: LazyPagingItems<ModelGameList>,
    private val onClick: (Long) -> Unit,
) : Lambda<Unit>(4),
    kotlin.jvm.functions.Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        var `$dirty` = `$changed`
        with(receiver = scope) {
            // Only the index state is derived here; the scope's bits stay exactly as the caller
            // passed them.
            if ((`$changed` and 0x70) == 0) {
                `$dirty` =
                    `$dirty` or if (`$composer`.changed(value = index)) 0x20 else 0x10
            }
            // The cell skips only when the masked flags equal 0x90, which includes the unchanged
            // index marker 0x10, and the composer is skipping.
            if (`$dirty` and 0x2d1 == 0x90 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
                return@with
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    -1433090012,
                    `$dirty`,
                    -1,
                    "com.weldavo.pinto_smalto.compose.each.목록_게임_그리드.<anonymous>.<anonymous> (eachCompose.kt:735)"
                )
            }
            // Reading a LazyPagingItems position returns null while that entry is still a
            // placeholder, which is why the item is nullable.
            val item: ModelGameList? = items[index]
            if (item != null) {
                val it: ModelGameList = item
                목록_게임(
                    it,
                    EachComposeKt59_1_1_1(onClick, it),
                    `$composer`,
                    0x8
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
