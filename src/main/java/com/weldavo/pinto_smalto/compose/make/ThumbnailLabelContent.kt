/*
 * Composable slot that shows a rounded thumbnail with a fixed label; tapping it clears the shared
 * speaker back to narration through ClearCastAction.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.weldavo.pinto_smalto.compose.each.둥근_썸네일과_라벨
import com.weldavo.pinto_smalto.core.enums.TalkType

class ThumbnailLabelContent(
    private val cast: MutableLongState,
    private val type: MutableState<TalkType>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remember has no keys, so the handler first built here stays bound to the first cast and
        // type states.
        둥근_썸네일과_라벨({ Text("전지적 작가 시점") }, clickAction = remember { ClearCastAction(cast, type) })
    }
}
