/*
 * Room row for the save_game table, one per gameKey, with openedTime defaulting to creation time
 * and the class serializable with kotlinx.serialization.
 */
package com.weldavo.pinto_smalto.core.room

import androidx.room.ColumnInfo

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "save_game")
data class SaveGameEntity(
    @PrimaryKey
    val gameKey: Long,
    val gmTitle: String,
    val makerKey: Long,

    val epiProgress: Float,
    @ColumnInfo(defaultValue = "0")
    val isAdult: Boolean,

    val openedTime: Long = System.currentTimeMillis()
)
