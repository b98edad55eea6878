package com.weldavo.pinto_smalto.core.bean.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A searched keyword, kept for the search history of its kind. */
@Entity(tableName = "EntitySearchKeyword")
data class EntitySearchKeyword(
    @PrimaryKey
    val keyword: String,
    val currentTime: Long,
    val keywordType: EntitySearchKeywordType?,
)
