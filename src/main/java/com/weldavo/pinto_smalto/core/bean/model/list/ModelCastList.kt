/*
 * Holds one cast row whose removal-check flag is a separate observable MutableStateFlow for each
 * instance.
 */
package com.weldavo.pinto_smalto.core.bean.model.list

import kotlinx.coroutines.flow.MutableStateFlow

data class ModelCastList(
    val castKey:Long,
    val castName:String = "",
    val face:Long = -10000L,
    val type:Int = 0,
    val isCheckRemove:MutableStateFlow<Boolean> = MutableStateFlow(false)
)
