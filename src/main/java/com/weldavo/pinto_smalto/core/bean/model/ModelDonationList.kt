/*
 * Holds non-null workKey, usrKey, usrName, gem, talk and donTime values, compared by value.
 */
package com.weldavo.pinto_smalto.core.bean.model

data class ModelDonationList(
    val workKey: Long,
    val usrKey: Long,
    val usrName: String,
    val gem: Int,
    val talk: String,
    val donTime: Long
)
