/*
 * Confirms an entered change amount. A nonzero number goes through the current sign's calc to
 * onCreateStatChip, and the input is then reset to zero. Zero only shows a localized prompt toast.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState
import com.weldavo.pinto_smalto.core.enums.Sign
import com.weldavo.pinto_smalto.core.lang.PintoLang

internal class CreateStatChipConfirmLambda(
    private val number: Long,
    private val onCreateStatChip: (Long) -> Unit,
    private val onNumberChange: (Long) -> Unit,
    private val sign: MutableState<Sign>
) : () -> Unit {
    override fun invoke() {
        number.let {
            if (it != 0L)
                onCreateStatChip(sign.value.calc(it)).also { onNumberChange(0L) }
            else
                PintoLang.증감값_입력_안내문.toast()
        }
    }
}
