/*
 * Composable label that shows the next-page text and picks its colour by passing sceneKey's
 * isEmpty result to getColor.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.getColor
import com.weldavo.pinto_smalto.core.companion.isEmpty
import com.weldavo.pinto_smalto.core.lang.PintoLang

internal class NextPageLabel(
    private val sceneKey: MutableIntState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = run {
        // Reading intValue during composition makes the colour update whenever sceneKey changes;
        // SceneTitleLabel passes the negated result, so the two labels get opposite colour inputs.
        PintoText(
            text = PintoLang.다음페이지,
            color = sceneKey.run { intValue.isEmpty().getColor() }
        )
    }
}
