/*
 * Room table row for one game, keyed by workKey.
 */
package com.weldavo.pinto_smalto.core.bean.model.list

import androidx.room.PrimaryKey

import androidx.room.Entity

/**
 * addTime defaults to the current wall-clock milliseconds when the object is built.
 */
@Entity(tableName = "ModelGameList")
data class ModelGameList(
    @PrimaryKey
    var workKey:Long = -10000L,
    var title:String = "",
    var relLast:Long = 0L,
    var isAdult:Boolean = false,
    var addTime:Long = System.currentTimeMillis(),
)
