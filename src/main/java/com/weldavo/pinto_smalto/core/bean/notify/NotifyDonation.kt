/*
 * Kotlinx-serializable payload that likewise wraps just a NotifyDealsCommon value.
 */
package com.weldavo.pinto_smalto.core.bean.notify

import kotlinx.serialization.Serializable

@Serializable
data class NotifyDonation(
    val notifyDealsCommon: NotifyDealsCommon
)
