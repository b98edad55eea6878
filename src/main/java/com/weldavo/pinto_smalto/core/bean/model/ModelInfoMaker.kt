/*
 * Serializable profile holder with a name, bio, counts, a relation value and a game list; every
 * property has a default, so an empty instance needs no arguments.
 */
package com.weldavo.pinto_smalto.core.bean.model

import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListForInfoMaker
import kotlinx.serialization.Serializable

@Serializable
data class ModelInfoMaker(
    var name: String = "",
    var highness: Int = 0,
    var bio: String = "",
    var relation: Int = 0,
    var cntFollow: Int = 0,
    var cntFollower: Int = 0,
    val gameList: ArrayList<ModelGameListForInfoMaker> = ArrayList()
)
