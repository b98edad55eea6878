package com.weldavo.pinto_smalto.core.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A local backup of an episode as it was uploaded: its JSON and page count, keyed by the time it was kept. */
@Entity(tableName = "epi_keep")
data class EntityEpiKeep(
    @PrimaryKey
    val keepTime: Long = System.currentTimeMillis(),
    val epiKey: Long,
    @ColumnInfo(name = "json")
    val episode: String,
    @ColumnInfo(name = "sz")
    val pageSz: Int,
)

/** A backup as the backup list shows it. */
data class EntityEpiKeepTitle(val keepTime: Long, val sz: Int)
