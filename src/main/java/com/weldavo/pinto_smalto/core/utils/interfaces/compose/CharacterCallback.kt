/*
 * Character item handlers: onClick, onCompare and onEdit receive only the cast key, while
 * onLonClick and onDeleteClick receive the whole ModelCastList.
 */
package com.weldavo.pinto_smalto.core.utils.interfaces.compose

import com.weldavo.pinto_smalto.core.bean.model.list.ModelCastList

interface CharacterCallback {
    // TODO:onClick에 따라 event 정의
    fun onClick(castKey: Long)
    fun onLonClick(cast: ModelCastList)

    // -- Editor 버튼 callback
    fun onCompare(castKey: Long)
    fun onEdit(castKey: Long)
    fun onDeleteClick(cast: ModelCastList)
}
