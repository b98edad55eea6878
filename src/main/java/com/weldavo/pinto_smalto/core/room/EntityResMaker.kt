package com.weldavo.pinto_smalto.core.room

import com.weldavo.pinto_smalto.core.bean.model.stat.ModelResKeep
import kotlinx.serialization.Serializable

@Serializable
data class EntityResMaker(
    val resKey: Long,
    val cat: Int,
    val title: String, val sz: Long,
    val time: Long,
) {
    /**
     * Every field except cat is copied into ModelResKeep, in declaration order.
     */
    fun toMRK() = ModelResKeep(
        resKey,
        title, sz,
        time,
    )
}
