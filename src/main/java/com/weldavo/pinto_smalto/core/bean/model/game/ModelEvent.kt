/*
 * Serializable event with an editable title and date and a fixed res.
 */
package com.weldavo.pinto_smalto.core.bean.model.game

import kotlinx.serialization.Serializable

@Serializable
data class ModelEvent (
    var title: String,
    val res: Long,
    var date: Long
)
