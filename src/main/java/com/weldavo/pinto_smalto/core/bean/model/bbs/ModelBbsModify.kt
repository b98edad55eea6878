package com.weldavo.pinto_smalto.core.bean.model.bbs

import kotlinx.serialization.Serializable

/**
 * A post written or edited: bbsIdxModify is the post's key (-10000L for a new one), listMediaIdxes
 * the byte sizes of the new images, removeKeys the images taken out; isAdult is 1 or null.
 */
@Serializable
data class ModelBbsModify(
    val bbsIdxModify: Long,
    val workKey: Long,
    val listMediaIdxes: List<Int>,
    val note: String,
    val tags: List<String>,
    val removeKeys: List<Long>,
    val isAdult: Int?,
)
