/*
 * Serializable record of an episode key, title and an optional isFree integer.
 */
package com.weldavo.pinto_smalto.core.bean.model

import kotlinx.serialization.Serializable

@Serializable
data class ModelEpiEdit(
    val epiKey: Long,
    val title: String,
    val isFree: Int?,
)
