/*
 * Holds one serializable game-list entry and narrows it to a ModelGameList with only key, title
 * and relLast.
 */
package com.weldavo.pinto_smalto.core.bean.model.list

import kotlinx.serialization.Serializable

@Serializable
data class ModelGameListForInfoMaker(
    val gameKey: Long,
    val title: String = "",
    val epiNum: Int = 0,
    val ageGrade: Int = 0,
    val isEnd: Boolean = false,
    val relLast: Long = 0
){
    /**
     * Arguments are positional, so their order must match ModelGameList's constructor parameters.
     */
    fun toModelGameList() = ModelGameList(
        gameKey, title, relLast
    )
}
