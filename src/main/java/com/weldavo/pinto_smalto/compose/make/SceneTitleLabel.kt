/*
 * Composable label that shows the current scene title, coloured from sceneKey.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.getColor
import com.weldavo.pinto_smalto.core.companion.isEmpty

internal class SceneTitleLabel(
    private val sceneTitle: MutableState<String>,
    private val sceneKey: MutableIntState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = run {
        // The title and key are both read during composition, so a change to either redraws the
        // text; when isEmpty is true here, getColor receives false, the opposite of NextPageLabel.
        PintoText(
            text = sceneTitle.value,
            color = sceneKey.run { intValue.isEmpty().not().getColor() }
        )
    }
}
