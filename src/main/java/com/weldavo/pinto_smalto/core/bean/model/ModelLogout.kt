/*
 * Logout input carrying only an optional fcmToken, which defaults to null.
 */
package com.weldavo.pinto_smalto.core.bean.model

data class ModelLogout(
    val fcmToken:String? = null
)
