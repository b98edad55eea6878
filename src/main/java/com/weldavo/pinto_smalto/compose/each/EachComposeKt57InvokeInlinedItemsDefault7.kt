/*
 * Produces a key for a position by applying key to the item at that index, so index 0 yields
 * key(items[0]).
 */
package com.weldavo.pinto_smalto.compose.each

import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameList
import kotlin.jvm.internal.Lambda

class EachComposeKt57InvokeInlinedItemsDefault7(
    private val key: Function1<Any, Any>,
    private val items: List<ModelGameList>,
) : Lambda<Any?>(1),
    kotlin.jvm.functions.Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
