package com.weldavo.pinto_smalto.core.bean.model

import kotlinx.serialization.Serializable

/** A resource about to be uploaded: its ResType ordinal, title and size in bytes. */
@Serializable
data class ModelUpRes(val cat: Int, val title: String, val sz: Int)
