package com.weldavo.pinto_smalto.core.bean.model.list

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable
data class ModelTicketBuy(
    val workKey: Long,
    val num: Int,
    val type: Int,
    val logTime: Long
)
