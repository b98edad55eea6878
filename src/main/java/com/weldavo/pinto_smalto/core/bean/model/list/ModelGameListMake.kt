package com.weldavo.pinto_smalto.core.bean.model.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ModelGameListMake (
    val key: Long,
    val title: String,
    val commentCnt: Int = 0,
    val viewCnt: Int = 0,
    val lastEdit: Long = 0,
    val isEnd: Int = 0
    ) : Parcelable {

    /**
     * Only key and title are passed on; commentCnt, viewCnt, lastEdit and isEnd are dropped here.
     */
    fun toModelGameList(): ModelGameList = ModelGameList(
        key = this.key,
        title = this.title,
    )
}
