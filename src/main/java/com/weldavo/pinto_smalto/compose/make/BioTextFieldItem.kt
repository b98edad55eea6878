/*
 * Wraps the bio field as a lazy-list item: it draws an underlined text field showing bioLocal,
 * reports each edit through onBioLocalChange, then adds a 15 vertical spacer.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.core.common.SimpleUnderLineTextField
import com.weldavo.pinto_smalto.core.lang.PintoLang

internal class BioTextFieldItem(
    private val bioLocal: String,
    private val onBioLocalChange: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The class keeps no text state of its own, so the field shows whatever bioLocal the
        // caller passes on the next composition.
        SimpleUnderLineTextField(
            bioLocal,
            2000,
            Modifier.fillMaxWidth(),
            PintoLang.설명.getLang(),
            maxLines = 5,
            onValueChange = { onBioLocalChange(it) }
        )
        15.띄움_세로()
    }
}
