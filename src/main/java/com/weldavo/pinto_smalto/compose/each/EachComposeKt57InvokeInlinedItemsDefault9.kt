/*
 * Maps an index to the value contentType gives for the item stored there; for index 4 that is
 * contentType(items[4]).
 */
package com.weldavo.pinto_smalto.compose.each

import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameList
import kotlin.jvm.internal.Lambda

class EachComposeKt57InvokeInlinedItemsDefault9(
    private val contentType: Function1<Any, Any>,
    private val items: List<ModelGameList>,
) : Lambda<Any?>(1),
    kotlin.jvm.functions.Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
