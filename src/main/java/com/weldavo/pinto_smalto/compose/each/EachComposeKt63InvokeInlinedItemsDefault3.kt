/*
 * Looks up the pair at the given index and returns contentType applied to it; index 0 gives
 * contentType(items[0]).
 */
package com.weldavo.pinto_smalto.compose.each

import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import kotlin.jvm.internal.Lambda

class EachComposeKt63InvokeInlinedItemsDefault3(
    private val contentType: Function1<Any, Any>,
    private val items: List<Pair<Long, CastModel>>,
) : Lambda<Any?>(1),
    kotlin.jvm.functions.Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
