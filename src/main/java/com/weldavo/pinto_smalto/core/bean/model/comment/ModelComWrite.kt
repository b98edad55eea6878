package com.weldavo.pinto_smalto.core.bean.model.comment

import kotlinx.serialization.Serializable

/** A comment written on a game's episode or on a post; spoiler is 1 or null. */
sealed interface ModelComWrite

@Serializable
data class ModelComWriteGame(
    val note: String = "",
    val workKey: Long = -10000L,
    val epiKey: Long = -10000L,
    val makerKey: Long = -10000L,
    val spoiler: Int? = null,
) : ModelComWrite

@Serializable
data class ModelComWriteBbs(
    val note: String = "",
    val bbsKey: Long = -10000L,
    val makerKey: Long = -10000L,
    val spoiler: Int? = null,
) : ModelComWrite
