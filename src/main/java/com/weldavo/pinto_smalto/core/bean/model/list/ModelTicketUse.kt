package com.weldavo.pinto_smalto.core.bean.model.list

import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys, so renaming one breaks decoding existing data.
 */
@Serializable
data class ModelTicketUse(
    val epiKey: Long,
    val type: Int,
    val logTime: Long
)
