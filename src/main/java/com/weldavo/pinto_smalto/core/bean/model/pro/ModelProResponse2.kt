/*
 * Holds an Int total alongside a list of ModelProList2 items, both required.
 */
package com.weldavo.pinto_smalto.core.bean.model.pro

data class ModelProResponse2(
    val total: Int,
    val modelProList: List<ModelProList2>
)
