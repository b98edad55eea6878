/*
 * Groups a game's editable fields, each given a default, with the age grade kept as a plain index.
 */
package com.weldavo.pinto_smalto.core.bean.bean.vo

import android.net.Uri
import com.weldavo.pinto_smalto.core.enums.item.AgeGrade

/**
 * getAgeGrade looks up AgeGrade.entries by position, so the default 0 yields the first entry and
 * any index outside the entries throws.
 */
data class GameModelModify(
    val gameKey: Long = -10000L,
    val title: String = "",
    val note: String = "",
    val ageGrade: Int = 0,
    val tag: ArrayList<String> = arrayListOf(),
    val themeMusic: Long? = null,
    val face: Uri? = null,
    val price: Int = 0,
    val priceRental: Int = 0,
    val freeWait: Int = 0
)
{
    // ageGrade 인덱스를 AgeGrade 항목으로 변환
    fun getAgeGrade(): AgeGrade = AgeGrade.entries[ageGrade]
}
