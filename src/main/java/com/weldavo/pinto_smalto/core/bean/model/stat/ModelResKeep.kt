/*
 * Immutable record of a Long key, title, sz and time, without serialization.
 */
package com.weldavo.pinto_smalto.core.bean.model.stat

data class ModelResKeep (
   val resKey: Long,
   val title: String,
   val sz: Long,
   val time: Long
) {}
