/*
 * On each press, wraps the stored callback and chip array in a new CreateStatChipSelect and passes
 * it to 클릭.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.compose.each.클릭

internal class CreateStatChipPress(
    private val onClick: (LongArray) -> Unit,
    private val statChip: LongArray
) : () -> Unit {
    override fun invoke() {
        클릭(
            CreateStatChipSelect(
                onClick,
                statChip
            )
        )
    }
}
