/*
 * Serializable record holding a key, an isHave flag, a title and a size, all required.
 */
package com.weldavo.pinto_smalto.core.bean.model.pro

import kotlinx.serialization.Serializable

@Serializable
data class ModelProRes(
    val key: Long,
    val isHave: Boolean,
    val title: String,
    val size: Long,
)
