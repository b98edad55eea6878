/*
 * Renders one row of a cast list. After recording whether the scope and the index changed, and
 * skipping when allowed, it takes the pair at index. It passes 어댑터_캐스트 the first res entry, the
 * cast name, whether the pair's key equals selectKey, and a click handler that sends that key to
 * unit.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import kotlin.Pair
import kotlin.jvm.internal.Lambda

/**
 * selectKey is MutableState, so reading its value here ties each row's selected flag to later
 * changes of that state.
 */
class EachComposeKt63InvokeInlinedItemsDefault4(
    private val items: List<Pair<Long, CastModel>>,
    private val selectKey: MutableState<Long>,
    private val unit: (Long) -> Unit,
) : Lambda<Unit>(4),
    kotlin.jvm.functions.Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        sourceInformation(`$composer`, "C148@6730L22:LazyDsl.kt#428nma")
        var `$dirty` = `$changed`
        with(receiver = scope) skip@{
            if ((`$changed` and 0xe) == 0) {
                `$dirty` = `$dirty` or if (`$composer`.changed(value = this)) 0x4 else 0x2
            }
            run {
                if ((`$changed` and 0x70) == 0) {
                    `$dirty` =
                        `$dirty` or if (`$composer`.changed(value = index)) 0x20 else 0x10
                }
            }
            // The row reuses its previous output only when the masked flags equal 0x92, which
            // holds the unchanged markers 0x2 and 0x10, and the composer is skipping.
            if (`$dirty` and 0x2db == 0x92 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
                return@skip
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    `$dirty`,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
                )
            }
            val item: Pair<Long, CastModel> = items[index]
            val it: Pair<Long, CastModel> = item
            // An empty res falls back to -10000L, and res [12, 30] passes 12. A pair (5, cast)
            // counts as selected only when selectKey.value is 5.
            어댑터_캐스트(
                if (it.second.res.size > 0) it.second.res[0] else -10000L,
                it.second.name,
                it.first == selectKey.value,
                EachComposeKt63_2_1(unit, it),
                `$composer`,
                0x0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
