/*
 * Resets the scene selection by overwriting both shared states on each call.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** 씬 키와 제목을 기본값으로 되돌린다. */
internal class ResetSceneAction(
    private val defaultTitle: String,
    private val sceneKey: MutableIntState,
    private val sceneTitle: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // The reset key is -10000; the labels read this same sceneKey to choose their colours.
        sceneKey.intValue = -10000
        sceneTitle.value = defaultTitle
    }
}
