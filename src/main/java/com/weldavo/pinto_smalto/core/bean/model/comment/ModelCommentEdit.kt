/*
 * Carries a comment key, replacement note text and an optional spoil value.
 */
package com.weldavo.pinto_smalto.core.bean.model.comment

data class ModelCommentEdit(val comKey: Long,
                            val note: String,
                            val spoil: Int? = null
                            )
