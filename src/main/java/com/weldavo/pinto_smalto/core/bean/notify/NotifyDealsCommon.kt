/*
 * Serializable deal notification data that renders its content text by type, pairing dealsName
 * with a price formatted through PintoLang.젬 or prefixing a bracketed PintoLang.선택지 label.
 */
package com.weldavo.pinto_smalto.core.bean.notify

import com.weldavo.pinto_smalto.core.enums.notify.NotifyType
import com.weldavo.pinto_smalto.core.lang.PintoLang
import kotlinx.serialization.Serializable

@Serializable
data class NotifyDealsCommon(
    val userName: String = "",
    val dealsName: String,
    val price: Int
) {

    fun getContentText(type: NotifyType): String {
        // Any type other than the three listed yields an empty string.
        return when (type) {
            NotifyType.상품_구입, NotifyType.후원 -> "$dealsName : ${PintoLang.젬.getLangReverse(price)}"
            NotifyType.선택지_구입 -> "(${PintoLang.선택지.getLang()})$dealsName"
            else -> ""
        }
    }
}
