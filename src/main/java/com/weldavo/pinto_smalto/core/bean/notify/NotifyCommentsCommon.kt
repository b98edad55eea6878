/*
 * Serializable record of game key, maker key and comment count, embedded as
 * NotifyComments2.notifyCommon.
 */
package com.weldavo.pinto_smalto.core.bean.notify

import kotlinx.serialization.Serializable

@Serializable
data class NotifyCommentsCommon(
    val gameKey: Long,
    val makerKey: Long,
    val commentCount: Int
)
