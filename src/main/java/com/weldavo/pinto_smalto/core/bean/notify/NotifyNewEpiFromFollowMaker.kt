/*
 * Serializable notification record holding a maker name, work title and numeric work key.
 */
package com.weldavo.pinto_smalto.core.bean.notify

import com.weldavo.pinto_smalto.core.lang.PintoLang
import kotlinx.serialization.Serializable

@Serializable
data class NotifyNewEpiFromFollowMaker(
    val makerName : String,
    val workTitle : String,
    val workKey : Long
){
    /**
     * Text is the maker name, a spaced colon, then the PintoLang 새_에피소드 string.
     */
    fun getContentText() : String = "$makerName : ${PintoLang.새_에피소드}"
}
