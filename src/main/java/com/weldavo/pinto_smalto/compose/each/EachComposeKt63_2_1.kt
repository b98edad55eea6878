/*
 * Ties one cast pair to the click callback, so a tap calls unit with the pair's first value, for
 * example 5.
 */
package com.weldavo.pinto_smalto.compose.each

import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import kotlin.Pair
import kotlin.jvm.internal.Lambda

internal class EachComposeKt63_2_1(
    private val unit: (Long) -> Unit,
    private val pair: Pair<Long, CastModel>,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        unit(pair.first)
    }
}
