/*
 * Serializable login result that pairs the user model with nested lists of game entries and a
 * token.
 */
package com.weldavo.pinto_smalto.core.bean.model

import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListDTO
import kotlinx.serialization.Serializable

@Serializable
data class ModelLogin(
    val usrModel: UsrModel,
    val homeList: List<List<ModelGameListDTO>>,
    val token: String = ""
)
