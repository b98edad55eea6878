package com.weldavo.pinto_smalto.core.bean.model.bbs

import kotlinx.serialization.Serializable

/** A board post, with its images (attKey), tags and the game it is about (workKey, workTitle). */
@Serializable
data class ModelBbs(
    val bbsKey: Long = -10000L,
    val usrKey: Long = -10000L,
    val usrName: String = "",
    val note: String = "",
    val time: Long = 0L,
    val attKey: List<Long> = listOf(),
    val tag: List<String> = listOf(),
    val workKey: Long = -10000L,
    val workTitle: String? = null,
    var bravoCnt: Int = 0,
    var bravoYn: Int = 0,
    val comCnt: Int = 0,
)
