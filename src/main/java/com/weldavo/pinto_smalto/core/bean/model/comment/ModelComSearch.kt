package com.weldavo.pinto_smalto.core.bean.model.comment

import kotlinx.serialization.Serializable

/** Which comments to list: a game's episode's, or a post's; idx is the offset of the first one wanted. */
sealed interface ModelComSearch

@Serializable
data class ModelComSearchGame(val workKey: Long = -10000L, val makerKey: Long = -10000L, val epiKey: Long = -10000L, val idx: Int = 0) : ModelComSearch

@Serializable
data class ModelComSearchBbs(val bbsKey: Long = -10000L, val makerKey: Long = -10000L, val idx: Int = 0) : ModelComSearch
