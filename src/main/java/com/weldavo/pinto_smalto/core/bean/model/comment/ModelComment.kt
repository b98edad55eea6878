/*
 * Holds one serializable comment record, with a default for every field, and copies its shared
 * fields into a reply model through toReply.
 */
package com.weldavo.pinto_smalto.core.bean.model.comment

import java.util.Date
import kotlinx.serialization.Serializable

/**
 * During kotlinx.serialization decoding, omitted fields take these defaults; dateTime falls back
 * to the current epoch milliseconds when the object is built.
 */
@Serializable
data class ModelComment constructor(
    override val comKey: Long = -10000,
    override val note: String = "",
    override val usrKey: Long = -10000,
    override val usrName: String = "",
    override val dateTime: Long = Date().time,
    override val bravoCnt: Int = 0,
    override val bravoYn: Int = 0,
    override val bravoMaker: Int = 0,
    val replyCnt: Int = 0,
    val replyMaker: Int = 0,
    override val isEdit: Int = 0, // 수정함
    override val spoil: Int? = null,
    val epiName: String? = null,
) : AbsComment() {

    /**
     * Arguments are passed by position, so their order must match the ModelReply constructor;
     * replyCnt, replyMaker, spoil and epiName are not carried over.
     */
    fun toReply(): ModelReply = ModelReply(
        comKey,
        note,
        usrKey,
        usrName,
        dateTime,
        bravoCnt,
        bravoYn,
        bravoMaker,
        isEdit,
    )

}
