/*
 * Mirrors ModelMakerList field for field; toModelMakerList copies each value across unchanged.
 */
package com.weldavo.pinto_smalto.core.bean.model.list

data class ModelMakerListNet(
    val makerKey: Long,
    val maker: String,
    val makerBio: String
) {
    fun toModelMakerList(): ModelMakerList = ModelMakerList(
        makerKey = makerKey,
        maker = maker,
        makerBio = makerBio
    )
}
