/*
 * Describes a gem shop event whose sku maps to a Product by enum position and whose banner id
 * builds a webp image URL.
 */
package com.weldavo.pinto_smalto.core.bean.model

import com.weldavo.pinto_smalto.core.enums.Product
import java.util.Locale

data class ModelGemShopEvent(
        val sku: Int,
        val timeLimit: Long?,
        val amount: Int?,
        val banner: Long,
        val supportLang: List<String>
) {
    // Appends the device language suffix only when a banner exists for that language
    val bannerImgUrl: String
        get() {
            // isO3Language gives three-letter codes, so supportLang entries must match that form,
            // such as "eng".
            return "https://cdn.example/배너_젬_이벤트/${banner}${
            if (supportLang.contains(Locale.getDefault().isO3Language)){
                "_${Locale.getDefault().isO3Language}"
            } else ""
            }.webp"
        }
    /**
     * Throws when sku is outside the Product index range.
     */
    fun getSku(): Product = Product.values()[sku]
}
