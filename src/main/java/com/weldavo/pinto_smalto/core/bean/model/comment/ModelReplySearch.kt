/*
 * Bundles an index that defaults to zero with required maker and comment keys.
 */
package com.weldavo.pinto_smalto.core.bean.model.comment

data class ModelReplySearch (val idx: Int = 0,
                             val makerKey: Long,
                             val comKey: Long
                            )
