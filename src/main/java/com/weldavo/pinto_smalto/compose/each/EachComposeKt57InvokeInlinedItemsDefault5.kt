/*
 * Draws one cell of a grid backed by a plain list. It records whether the scope and the index
 * changed, and it skips the body when nothing relevant changed and the composer allows it.
 * Otherwise it takes items[index] and renders it with 목록_게임, whose click passes that item's
 * workKey to onClick.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameList
import kotlin.jvm.internal.Lambda

class EachComposeKt57InvokeInlinedItemsDefault5(
    private val items: List<ModelGameList>,
    private val onClick: (Long) -> Unit,
) : Lambda<Unit>(4),
    kotlin.jvm.functions.Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        sourceInformation(`$composer`, "C461@19441L22:LazyGridDsl.kt#7791vq")
        var `$dirty` = `$changed`

        with(receiver = scope) skip@{
            // The scope is marked changed (0x4) or unchanged (0x2) only when the caller left its
            // bits empty; the index check below does the same with 0x20 and 0x10.
            if ((`$changed` and 0xe) == 0) {
                `$dirty` = `$dirty` or if (`$composer`.changed(value = this)) 0x4 else 0x2
            }
            run {
                if ((`$changed` and 0x70) == 0) {
                    `$dirty` =
                        `$dirty` or if (`$composer`.changed(value = index)) 0x20 else 0x10
                }
            }
            // Skipping needs the masked flags to equal 0x92, which contains the unchanged markers
            // 0x2 and 0x10, and needs the composer to be skipping. The early return also bypasses
            // both trace calls.
            if (`$dirty` and 0x2db == 0x92 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
                return@skip
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    699646206,
                    `$dirty`,
                    -1,
                    "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:461)"
                )
            }
            // This is a plain List lookup, so an index outside items throws instead of rendering
            // an empty cell.
            val item: ModelGameList = items[index]
            val it: ModelGameList = item
            목록_게임(
                it,
                { onClick(it.workKey) },
                `$composer`,
                0x8
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
