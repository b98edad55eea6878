package com.weldavo.pinto_smalto.core.bean.model

import androidx.room.Entity

/** A report the user made: what (BanType ordinal) and which key, kept so that the item is hidden. */
@Entity(tableName = "ban", primaryKeys = ["type", "key"])
data class EntityBan(val type: Int, val key: Long, val cat: Int, val title: String, val note: String)
