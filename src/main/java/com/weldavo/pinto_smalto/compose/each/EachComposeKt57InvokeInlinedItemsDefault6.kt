/*
 * Ignores its argument and always returns null, whatever item it gets.
 */
package com.weldavo.pinto_smalto.compose.each

import kotlin.jvm.internal.Lambda

object EachComposeKt57InvokeInlinedItemsDefault6 : Lambda<Nothing?>(1),
    kotlin.jvm.functions.Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
