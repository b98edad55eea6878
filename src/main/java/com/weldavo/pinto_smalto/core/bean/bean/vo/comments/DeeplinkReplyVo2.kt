/*
 * Pairs a CommentsVo2 with a ModelComment as one kotlinx.serialization object, so both field types
 * must themselves be serializable.
 */
package com.weldavo.pinto_smalto.core.bean.bean.vo.comments

import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComment
import kotlinx.serialization.Serializable

@Serializable
data class DeeplinkReplyVo2(
    val deeplinkCommentsVo: CommentsVo2,
    val parentComments: ModelComment
)
