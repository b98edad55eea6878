/*
 * Wraps a DeeplinkCommentsVo, which decoding requires, with a parent key that input may omit.
 */
package com.weldavo.pinto_smalto.core.bean.bean.vo.comments

import kotlinx.serialization.Serializable

@Serializable
data class DeeplinkReplyVo(
    val deeplinkCommentsVo: DeeplinkCommentsVo,
    val parentKey:Long = -10000L
)
