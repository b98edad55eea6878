/*
 * Calling it runs onRemoveTag with the stored position, for example onRemoveTag(3).
 */
package com.weldavo.pinto_smalto.compose.each

import kotlin.jvm.internal.Lambda

// index를 캡처하는 람다
internal class EachComposeKt81_1_1_1(
    private val onRemoveTag: (Int) -> Unit,
    private val index: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() { onRemoveTag(index) }
}
