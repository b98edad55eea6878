/*
 * Serializable choice record: answer text, a Long-to-Long need map, and gem and move integers.
 */
package com.weldavo.pinto_smalto.core.bean.model.game

import kotlinx.serialization.Serializable

@Serializable
data class ModelChoice (
    val answer: String="",
    val need: Map<Long, Long> = mapOf(),
    val gem: Int=0,
    val move: Int=-10000
)
