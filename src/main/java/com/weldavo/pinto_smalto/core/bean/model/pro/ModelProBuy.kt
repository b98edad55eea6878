package com.weldavo.pinto_smalto.core.bean.model.pro

import kotlinx.serialization.Serializable

/** A product bought with the resources of it chosen. */
@Serializable
data class ModelProBuy(val proKey: Long, val resKeys: List<Long>)
