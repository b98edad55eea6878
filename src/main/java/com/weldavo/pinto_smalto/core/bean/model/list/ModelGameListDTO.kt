/*
 * Serializable game entry that maps into the stored ModelGameList row.
 */
package com.weldavo.pinto_smalto.core.bean.model.list

import kotlinx.serialization.Serializable

@Serializable
data class ModelGameListDTO(
    val workKey:Long = -10000L,
    val title:String = "",
    val relLast:Long = 0L,
    val makerKey:Long = -10000L,
)
{
    /**
     * Drops makerKey; isAdult comes from the caller and addTime from its default.
     */
    fun toModelGameList(isAdult:Boolean): ModelGameList
    {
        return ModelGameList(workKey, title, relLast, isAdult)
    }
}
