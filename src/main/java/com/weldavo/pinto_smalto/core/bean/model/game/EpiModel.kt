/*
 * Holds one episode's record as a serializable value, with its key, title, comment count, lastRel,
 * lastEdit, pageSz and nullable isFree.
 */
package com.weldavo.pinto_smalto.core.bean.model.game

import com.weldavo.pinto_smalto.core.lang.PintoLang
import kotlinx.serialization.Serializable

/**
 * During decoding, fields missing from the input take their defaults, so lastEdit becomes the
 * decode time.
 */
@Serializable
data class EpiModel(
    val epiKey: Long,                   //에피소드 key
    var title: String = PintoLang.getLang(PintoLang.새_에피소드),                   //제목
    var comCnt: Int = 0,                    //댓글수
    var lastRel: Long = -1,
    var lastEdit: Long = System.currentTimeMillis(),
    var pageSz: Int = 1,
    val isFree: Int? = null,
){
}
