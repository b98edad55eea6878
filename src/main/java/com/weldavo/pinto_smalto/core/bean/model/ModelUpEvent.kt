/*
 * Serializable value pairing a title with work, event and resource keys.
 */
package com.weldavo.pinto_smalto.core.bean.model

import kotlinx.serialization.Serializable

@Serializable
data class ModelUpEvent(
    val workKey:Long,
    val eventKey:Long,
    val resKey:Long,
    val title: String
)
