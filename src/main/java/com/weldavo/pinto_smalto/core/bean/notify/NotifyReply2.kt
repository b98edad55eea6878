/*
 * Serializable payload combining shared notification data with a parent comment, a user name and a
 * note.
 */
package com.weldavo.pinto_smalto.core.bean.notify

import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComment
import kotlinx.serialization.Serializable

@Serializable
data class NotifyReply2(
    val notifyCommon: NotifyCommentsCommon,
    val parentComments: ModelComment,
    val userName: String,
    val note: String
)
