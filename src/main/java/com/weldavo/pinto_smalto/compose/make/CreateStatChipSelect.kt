/*
 * When invoked, hands the stored chip array to onClick without changing it.
 */
package com.weldavo.pinto_smalto.compose.make

internal class CreateStatChipSelect(
    private val onClick: (LongArray) -> Unit,
    private val statChip: LongArray
) : () -> Unit {
    override fun invoke() {
        onClick(statChip)
    }
}
