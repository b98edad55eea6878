/*
 * Serializable record nesting the shared key-and-count data with game title, user name and note
 * strings.
 */
package com.weldavo.pinto_smalto.core.bean.notify

import kotlinx.serialization.Serializable

@Serializable
data class NotifyComments2(
    val notifyCommon: NotifyCommentsCommon,
    val gameTitle: String,
    val userName: String,
    val note: String,
)
