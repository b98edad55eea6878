/*
 * Serializable record of two Long keys, a page string and a chip-key set, which stays mutable.
 */
package com.weldavo.pinto_smalto.core.bean.model.stat

import kotlinx.serialization.Serializable

@Serializable data class ModelStatEdit (
   val varKey: Long,
   val epiKey: Long,
   val statChipKeySet: HashSet<Long>,
   val scenePage: String,
)
