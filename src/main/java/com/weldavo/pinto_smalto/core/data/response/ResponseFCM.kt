package com.weldavo.pinto_smalto.core.data.response

import kotlinx.serialization.Serializable

/** A server answer with the push tokens of the users to notify of it. */
@Serializable
data class ResponseFCM<T>(val fcmTokens: List<String>, val data: T)
