/*
 * Stores one game row in the Room table "game", keyed by key, and can be parcelled or serialized;
 * commentCnt, viewCnt, lastEdit and isEnd default to zero.
 */
package com.weldavo.pinto_smalto.core.bean.model.list

import androidx.room.PrimaryKey

import androidx.room.Entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@Entity(tableName = "game")
data class ModelGameListMake (
    @PrimaryKey
    val key: Long,
    val title: String,
    val commentCnt: Int = 0,
    val viewCnt: Int = 0,
    val lastEdit: Long = 0,
    val isEnd: Int = 0
    ) : Parcelable {

    /**
     * Passes on only key, as workKey, and title, so the counters, lastEdit and isEnd are not
     * carried over.
     */
    fun toModelGameList(): ModelGameList = ModelGameList(
        workKey = this.key,
        title = this.title,
    )
}
