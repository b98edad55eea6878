/*
 * Shows a right-arrow icon while at least one cast entry comes after the one the shared index
 * points to, and draws nothing otherwise. The icon has no click handler of its own and no content
 * description.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.enums.PintoColor

internal class StatSelectNextIcon(
    private val castList: List<Pair<Long, CastModel>>,
    private val currentIndex: MutableIntState
) {
    @Composable
    operator fun invoke() {
        // With three casts, lastIndex is 2, so the arrow shows at index 0 and 1 and hides at 2. An
        // empty list gives lastIndex -1, so the arrow never shows.
        if (currentIndex.intValue < castList.lastIndex) {
            Icon(
                modifier = Modifier
                    .size(24.dp)
                , imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
                , contentDescription = null
                , tint = PintoColor.글색_연_9C9C9C.nowColor()
            )
        }
    }
}
