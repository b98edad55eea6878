/*
 * Holds a workKey and an isEnd Int that may be null.
 */
package com.weldavo.pinto_smalto.core.bean.input

data class InputGameComplete(
    val workKey: Long,
    val isEnd: Int?
)
