package com.weldavo.pinto_smalto.core.bean.model

import kotlinx.serialization.Serializable

/** A new episode of a game; isFree is 1 for a free one. */
@Serializable
data class EpiCreateModel(val gameKey: Long, val title: String, val isFree: Int?)
