package com.weldavo.pinto_smalto.core.bean.model.bbs

import kotlinx.serialization.Serializable

/** A page of board posts: all of them, one maker's (makerKey) or one game's (workKey), after the post lastKey. */
@Serializable
data class ModelBbsSearch(
    val makerKey: Long = -10000L,
    val isAdult: Boolean = false,
    val lastKey: Long = -10000L,
    val workKey: Long = -10000L,
)
