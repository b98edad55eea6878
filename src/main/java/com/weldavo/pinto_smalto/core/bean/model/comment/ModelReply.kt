/*
 * Represents one reply as an AbsComment, with every field defaulted so a reply can be built
 * without arguments.
 */
package com.weldavo.pinto_smalto.core.bean.model.comment

import java.util.Date

data class ModelReply(override val comKey: Long = -10000L,
                      override val note: String = "",
                      override val usrKey: Long = -10000L,
                      override val usrName: String = "",

                      override val dateTime: Long = Date().time,

                      override val bravoCnt: Int = 0,
                      override val bravoYn: Int = 0,

                      override val bravoMaker: Int = 0,

                      override val isEdit : Int = 0,           // 해당 댓글 수정 여부

                      override val spoil: Int? = null
) : AbsComment()
