package com.weldavo.pinto_smalto.compose.each

import androidx.compose.runtime.Composer

internal class SearchChipLabel(
    private val text: String
) : Function2<Composer, Int, Unit> {
    /**
     * Shows the chip text; composer and flags are unused.
     */
    override fun invoke(composer: Composer, p2: Int) {
        PintoText(text)
    }

}
