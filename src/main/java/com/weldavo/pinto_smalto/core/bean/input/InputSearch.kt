/*
 * Serializable search input made of a keyword, an isEnd flag and a Boolean list ageRange.
 */
package com.weldavo.pinto_smalto.core.bean.input

import kotlinx.serialization.Serializable

@Serializable
data class InputSearch (
    val keyword: String,
    val isEnd: Boolean,
    val ageRange: List<Boolean>
)
