/*
 * Serializable notification payload whose getContentText puts a "gameTitle : episodeTitle" line
 * and a blank line before the shared deal text rendered with NotifyType.선택지_구입.
 */
package com.weldavo.pinto_smalto.core.bean.notify

import com.weldavo.pinto_smalto.core.enums.notify.NotifyType
import kotlinx.serialization.Serializable

@Serializable
data class NotifyDealsChoice(
    val notifyDealsCommon: NotifyDealsCommon,
    val gameTitle: String,
    val episodeTitle: String,
) {

    fun getContentText(): String {
        return "$gameTitle : $episodeTitle\n\n" + notifyDealsCommon.getContentText(NotifyType.선택지_구입)
    }
}
