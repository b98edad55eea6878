/*
 * Derives a key for a position by applying key to the pair stored there, for example key(items[1])
 * for index 1.
 */
package com.weldavo.pinto_smalto.compose.each

import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import kotlin.jvm.internal.Lambda

class EachComposeKt63InvokeInlinedItemsDefault2(
    private val key: Function1<Any, Any>,
    private val items: List<Pair<Long, CastModel>>,
) : Lambda<Any?>(1),
    kotlin.jvm.functions.Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
