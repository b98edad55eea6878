/*
 * Pairs an integer rank type with a long key; it is not serializable.
 */
package com.weldavo.pinto_smalto.core.bean.model

data class ModelDonationRankSearch(
    val rankType: Int,
    val key: Long
)
