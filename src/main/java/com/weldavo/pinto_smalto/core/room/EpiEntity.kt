/*
 * Room table "epi" row keyed by idx, linking an EpiModel to a gameKey.
 */
package com.weldavo.pinto_smalto.core.room

import androidx.room.PrimaryKey

import androidx.room.Entity

import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel

/**
 * The EpiModel column relies on the database's registered type converters.
 */
@Entity(tableName = "epi")
data class EpiEntity(
    @PrimaryKey
    val idx: Long,
    val gameKey: Long,
    val em: EpiModel,
)
