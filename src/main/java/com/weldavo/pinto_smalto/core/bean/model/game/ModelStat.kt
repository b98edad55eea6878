/*
 * Serializable stat with a label, a mutable value, its default, and a fixed castKey.
 */
package com.weldavo.pinto_smalto.core.bean.model.game

import kotlinx.serialization.Serializable

@Serializable
data class ModelStat (
    var label: String = "",
    var value: Long = 0L,
    var defaultValue: Long = 0,
    val castKey: Long = -10000L
)
