/*
 * Wraps a composable that takes only a Composer and flags so it can serve as lazy list item
 * content. The item skips when allowed and otherwise calls firstItem with no change flags.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal class EachComposeKt63_1(
    private val firstItem: (Composer, Int) -> Unit,
) : Lambda<Unit>(3),
    kotlin.jvm.functions.Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        var `$dirty` = `$changed`
        run {
            // The body is skipped only when the masked flags equal 0x10 and the composer is
            // skipping; the scope itself is never read.
            if (`$dirty` and 0x51 == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
                return@run
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    899565550,
                    `$dirty`,
                    -1,
                    "com.weldavo.pinto_smalto.compose.each.아이템_캐스트.<anonymous>.<anonymous> (eachCompose.kt:938)"
                )
            }
            // Passing 0 gives firstItem no change information about its own inputs, so it must
            // check them itself.
            firstItem.invoke(`$composer`, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
