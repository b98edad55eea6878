/*
 * Holds one maker's key, name and bio as plain values.
 */
package com.weldavo.pinto_smalto.core.bean.model.list

data class ModelMakerList(
    val makerKey: Long,
    val maker: String,
    val makerBio: String
)
