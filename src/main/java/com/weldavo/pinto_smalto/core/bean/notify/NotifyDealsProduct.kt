/*
 * Kotlinx-serializable payload whose only field is one NotifyDealsCommon value.
 */
package com.weldavo.pinto_smalto.core.bean.notify

import kotlinx.serialization.Serializable

@Serializable
data class NotifyDealsProduct(
    val notifyDealsCommon: NotifyDealsCommon
)
