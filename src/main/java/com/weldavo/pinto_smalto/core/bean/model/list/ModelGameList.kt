package com.weldavo.pinto_smalto.core.bean.model.list

/**
 * Fields are var, so mutating one changes hashCode while stored in hash collections.
 */
data class ModelGameList(
    var workKey:Long = -10000L,
    var title:String = "",
    var relLast:Long = 0L,
    var isAdult:Boolean = false,
    var addTime:Long = System.currentTimeMillis(),
)
