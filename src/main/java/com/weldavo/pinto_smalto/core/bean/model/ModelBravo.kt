/*
 * Pairs a Long key with a Boolean type flag, and equality compares both.
 */
package com.weldavo.pinto_smalto.core.bean.model

data class ModelBravo(
    val key: Long,
    val type: Boolean
)
