/*
 * Shows a scene's title as a single medium-weight title line inside a row.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.weldavo.pinto_smalto.core.bean.model.game.ModelScene
import com.weldavo.pinto_smalto.core.common.PintoTextTitle
import com.weldavo.pinto_smalto.core.enums.PintoDp

@Composable
fun RowScope.SceneTitleContent(
    scene: ModelScene?
) {
    // If scene is null, the safe call plus toString() produces the literal text "null".
    PintoTextTitle(
        title = scene?.title.toString(),
        size = PintoDp.제목_15,
        weight = FontWeight.Medium,
        maxLines = 1
    )
}
