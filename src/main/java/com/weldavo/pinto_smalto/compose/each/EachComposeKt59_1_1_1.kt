/*
 * Binds a click callback to one grid item, so invoking it later passes that item's workKey to
 * onClick.
 */
package com.weldavo.pinto_smalto.compose.each

import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameList
import kotlin.jvm.internal.Lambda

// 내부 람다 1: onClick(list.workKey)
internal class EachComposeKt59_1_1_1(
    private val onClick: (Long) -> Unit,
    private val list: ModelGameList,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() { onClick(list.workKey) }
}
