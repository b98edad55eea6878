package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.enums.Sign

/**
 * Builds a new CreateStatChipConfirmLambda on every press and hands it to 클릭, passing all four fields
 * through unchanged.
 */
internal class CreateStatNumberPress(
    private val number: Long,
    private val onCreateStatChip: (Long) -> Unit,
    private val onNumberChange: (Long) -> Unit,
    private val signState: MutableState<Sign>

) : () -> Unit {
    override fun invoke() {
        클릭(
            CreateStatChipConfirmLambda(
                number,
                onCreateStatChip,
                onNumberChange,
                signState
            )
        )
    }
}
