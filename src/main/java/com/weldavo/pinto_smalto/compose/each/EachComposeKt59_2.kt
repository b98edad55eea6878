/*
 * Renders one cell of a paged grid that can also hold a native ad. After the change and skip
 * checks, it reads the item; a workKey of -10000 selects the ad branch. That branch shows 목록_게임_광고
 * once nativeAd holds an ad. Other rows show 목록_게임 with a click that sends their workKey to
 * onClick, and null items render nothing.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.paging.compose.LazyPagingItems
import com.google.android.gms.ads.nativead.NativeAd
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameList
import kotlin.jvm.internal.Lambda

/**
 * nativeAd is State, so reading its value during composition makes this cell recompose when the ad
 * arrives.
 */
internal class EachComposeKt59_2(
    private val items: LazyPagingItems<ModelGameList>,
    private val nativeAd: State<NativeAd?>,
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
            if ((`$changed` and 0x70) == 0) {
                `$dirty` =
                    `$dirty` or if (`$composer`.changed(value = index)) 0x20 else 0x10
            }
            if (`$dirty` and 0x2d1 == 0x90 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
                return@with
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    719318893,
                    `$dirty`,
                    -1,
                    "com.weldavo.pinto_smalto.compose.each.목록_게임_그리드.<anonymous>.<anonymous> (eachCompose.kt:744)"
                )
            }
            val item: ModelGameList? = items[index]
            if (item != null) {
                val it: ModelGameList = item
                // For example, workKey -10000 with a null nativeAd.value falls to the else branch
                // and draws nothing, while workKey 7 draws 목록_게임 whether or not an ad exists.
                when {
                    it.workKey == -10000L && nativeAd.value != null -> {
                        // Each branch opens its own replaceable group with a distinct key, so a
                        // switch between ad content and game content replaces the slot contents
                        // instead of reusing them.
                        `$composer`.startReplaceableGroup(-511309615)
                        목록_게임_광고(nativeAd.value!!, `$composer`, 0x8)
                        `$composer`.endReplaceableGroup()
                    }

                    it.workKey != -10000L -> {
                        `$composer`.startReplaceableGroup(-511309508)
                        목록_게임(
                            it,
                            EachComposeKt59_2_1_1(onClick, it),
                            `$composer`,
                            0x8
                        )
                        `$composer`.endReplaceableGroup()
                    }

                    else -> {
                        // The empty branch still opens and closes a group, so every branch leaves
                        // one group behind.
                        `$composer`.startReplaceableGroup(-511309368)
                        `$composer`.endReplaceableGroup()
                    }
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
