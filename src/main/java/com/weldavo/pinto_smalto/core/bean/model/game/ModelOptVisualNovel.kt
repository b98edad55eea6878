/*
 * Serializable visual-novel display options; each field has a default, which is used when decoding
 * JSON that omits that key.
 */
package com.weldavo.pinto_smalto.core.bean.model.game

import kotlinx.serialization.Serializable

@Serializable
data class ModelOptVisualNovel(
    val bodyWidth: Float = 100.0f,
    val bodyHeight: Float = 0.2f,
    val bodyScale: Float = 1.3f,
    val biasSentence: Float = 0.0f,
    val biasTalk: Float = 0.2f,
)
