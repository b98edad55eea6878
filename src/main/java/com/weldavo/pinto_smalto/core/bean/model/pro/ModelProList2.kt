package com.weldavo.pinto_smalto.core.bean.model.pro

import kotlinx.serialization.Serializable

/** A product in the shop's lists. */
@Serializable
data class ModelProList2(
    val proKey: Long = -10000L,
    val cat: Int = 0,
    val title: String = "",
    val price: Int = 0,
    val resKey: Long = -10000L,
    val maker: String = "",
    val ageGrade: Int = 0,
    val resCnt: Int = 0,
)
