/*
 * Immutable record of one followed maker, with relation defaulting to 0.
 */
package com.weldavo.pinto_smalto.core.bean.model.list

data class ModelFollowList(
    val makerKey:Long,
    val name:String,
    val bio:String,
    val relation:Int = 0
)
