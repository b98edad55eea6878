/*
 * Holds a work key, a nullable epiKey, a maker key, a gem amount and a talk string.
 */
package com.weldavo.pinto_smalto.core.bean.model

data class ModelDonation(
    val workKey: Long,
    val epiKey: Long?,
    val makerKey: Long,
    val gem: Int,
    val talk: String
)
