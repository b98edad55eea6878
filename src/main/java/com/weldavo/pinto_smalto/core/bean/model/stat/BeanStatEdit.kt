/*
 * Serializable record of two Long keys and a Long value, compared by all three.
 */
package com.weldavo.pinto_smalto.core.bean.model.stat

import kotlinx.serialization.Serializable

@Serializable data class BeanStatEdit (
   val statKey: Long,
   val statChipKey: Long,
   val value: Long,
)
