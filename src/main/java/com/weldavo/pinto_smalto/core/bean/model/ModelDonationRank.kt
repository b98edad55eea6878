/*
 * Serializable record holding a user's key, name and gem count.
 */
package com.weldavo.pinto_smalto.core.bean.model

import kotlinx.serialization.Serializable

@Serializable
data class ModelDonationRank(
    val usrKey: Long,
    val usrName: String,
    val gem: Int,
)
