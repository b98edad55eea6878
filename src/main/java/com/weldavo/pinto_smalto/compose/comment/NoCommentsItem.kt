/*
 * Composable lazy-list item shown in place of comments: it draws the PintoLang.댓글_없음_안내문 text
 * through PintoText in the PintoColor.글색_연_9C9C9C colour.
 */
package com.weldavo.pinto_smalto.compose.comment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.lang.PintoLang

internal object NoCommentsItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // fillMaxSize stretches the text across whatever width and height the item's constraints
        // allow.
        PintoText(
            text = PintoLang.댓글_없음_안내문,
            modifier = Modifier.fillMaxSize(),
            color = PintoColor.글색_연_9C9C9C
        )
    }

}
