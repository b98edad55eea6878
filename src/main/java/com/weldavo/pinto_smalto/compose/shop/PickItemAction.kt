/*
 * Navigates through Stage.갤러리_일러스트.navy with the key of the product's resource at index page and
 * the ordinal of rt.
 */
package com.weldavo.pinto_smalto.compose.shop

import com.weldavo.pinto_smalto.core.bean.model.pro.ModelPro
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.enums.Stage

class PickItemAction(
    private val item: ModelPro,
    private val page: Int,
    private val rt: ResType
): (() -> Unit) {
    override fun invoke() {
        Stage.갤러리_일러스트.navy(
            item.res[page].key,
            rt.ordinal
        )
    }
}
