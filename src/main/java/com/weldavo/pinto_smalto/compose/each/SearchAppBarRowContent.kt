/*
 * Renders a row with a 검색기록 text at the start and a 전체삭제 text, given Modifier.클릭 with
 * searchedItemsClear, pushed to the end by a weighted spacer.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.weldavo.pinto_smalto.core.lang.PintoLang

internal class SearchAppBarRowContent(
    private val searchedItemsClear: () -> Unit,
) {
    @Composable
    operator fun invoke(pintoRow: RowScope) {
        pintoRow.run {
            PintoText(text = PintoLang.검색기록)
            // weight(1f) is only available inside RowScope, which is why the body runs within
            // pintoRow.
            Spacer(modifier = Modifier.weight(1f))
            PintoText(
                text = PintoLang.전체삭제,
                modifier = Modifier.클릭(searchedItemsClear)
            )
        }
    }
}
