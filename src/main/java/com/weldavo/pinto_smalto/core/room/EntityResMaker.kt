/*
 * Room table "res_maker" row keyed by resKey, with a conversion to ModelResKeep.
 */
package com.weldavo.pinto_smalto.core.room

import androidx.room.PrimaryKey

import androidx.room.Entity

import com.weldavo.pinto_smalto.core.bean.model.stat.ModelResKeep
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "res_maker")
data class EntityResMaker(
    @PrimaryKey
    val resKey: Long,
    val cat: Int,
    val title: String, val sz: Long,
    val time: Long,
) {
    /**
     * Passes resKey, title, sz and time, leaving cat out of the ModelResKeep.
     */
    fun toMRK() = ModelResKeep(
        resKey,
        title, sz,
        time,
    )
}
