/*
 * Login input whose lang defaults to the default locale's three-letter language code.
 */
package com.weldavo.pinto_smalto.core.bean.model

import java.util.Locale

data class ModelLoginInfo(
    val token:String? = null,
    val fcmToken:String? = null,
    val lang:String = Locale.getDefault().isO3Language
)
