package com.weldavo.pinto_smalto.core.bean.model.pro

import kotlinx.serialization.Serializable

/** A shop search: the FreeType ordinal, the keyword, the adult switch, the page and the category. */
@Serializable
data class ModelProKeyword(
    val type: Int = 0,
    val keyword: String = "",
    val showAdult: Boolean = false,
    val page: Int = 0,
    val maxCount: Int = 0,
)
