package com.weldavo.pinto_smalto.core.bean.model.bbs

import kotlinx.serialization.Serializable

/** A page of board posts: all of them, or one maker's (makerKey), after the post lastKey. */
@Serializable
data class ModelBbsSearch(
    val makerKey: Long = -10000L,
    val isAdult: Boolean = false,
    val lastKey: Long = -10000L,
)
