/*
 * Composable content that shows the stat's label on one line, with overflow cut off by an
 * ellipsis. It draws the same text that SelectStatItemContent places inside its button.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat

internal class SelectStatLabel(
    private val stat          : Pair<Long, ModelStat>
): @Composable () -> Unit{
    @Composable
    override fun invoke() {
        PintoText(
            stat.second.label,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }

}
