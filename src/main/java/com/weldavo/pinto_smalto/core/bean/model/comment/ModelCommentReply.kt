/*
 * Holds reply text, the replied-to comment key, a user key and optional spoil.
 */
package com.weldavo.pinto_smalto.core.bean.model.comment

data class ModelCommentReply(val note: String,
                             val comKeyFrom: Long,
                             val usrKey: Long,
                             val spoil: Int? = null
                             )
