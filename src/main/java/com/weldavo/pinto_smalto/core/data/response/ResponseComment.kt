package com.weldavo.pinto_smalto.core.data.response

import kotlinx.serialization.Serializable

/** The server's answer to a written comment: its new key. */
@Serializable
data class ResponseComment(val comKey: Long = -10000L)
