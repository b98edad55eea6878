/*
 * Serializable keys and comment count; fields missing from decoded input take these defaults.
 */
package com.weldavo.pinto_smalto.core.bean.bean.vo.comments

import kotlinx.serialization.Serializable

@Serializable
data class DeeplinkCommentsVo(
    val workKey:Long = -10000L,
    val makerKey:Long = -10000L,
    val commentsCount:Int = 0
)
