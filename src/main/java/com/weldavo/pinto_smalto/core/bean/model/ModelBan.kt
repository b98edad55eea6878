/*
 * Plain record of type, key, cat and note that kotlinx.serialization can encode and decode.
 */
package com.weldavo.pinto_smalto.core.bean.model

import kotlinx.serialization.Serializable

@Serializable
data class ModelBan(
    val type: Int,
    val key: Long,
    val cat: Int,
    val note: String
)
