/*
 * Shows a left-arrow icon whenever the shared index is at least 1, meaning some earlier entry
 * exists, and draws nothing at index 0 or below.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.core.enums.PintoColor

internal class StatSelectPreviousIcon(
    private val currentIndex: MutableIntState
) {
    @Composable
    operator fun invoke() {
        // 0가 처음이기에 1에서 이전이 나옴.
        if (currentIndex.intValue >= 1) {
            // Unlike the next icon, this check uses only the index and never compares it to a list
            // size.
            Icon(
                modifier = Modifier
                    .size(24.dp)
                , imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft
                , contentDescription = null
                , tint = PintoColor.글색_연_9C9C9C.nowColor()
            )
        }
    }
}
