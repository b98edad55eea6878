/*
 * Keeps one item and the click callback together, so a tap on that row calls onClick with its
 * workKey.
 */
package com.weldavo.pinto_smalto.compose.each

import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameList
import kotlin.jvm.internal.Lambda

internal class EachComposeKt59_2_1_1(
    private val onClick: (Long) -> Unit,
    private val list: ModelGameList,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onClick(list.workKey)
    }
}
