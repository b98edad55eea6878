/*
 * Holds an integer type, a three-letter language code from the default locale, and an index
 * starting at zero.
 */
package com.weldavo.pinto_smalto.core.bean.model

import java.util.Locale

data class ModelGameListMore(
    val type: Int,
    val lang: String = Locale.getDefault().isO3Language,
    val idx: Int = 0
)
