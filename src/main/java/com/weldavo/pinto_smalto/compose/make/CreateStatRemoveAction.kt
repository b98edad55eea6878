/*
 * When invoked, passes the stored statEditKey to onRemoveStatChip as a no-argument action.
 */
package com.weldavo.pinto_smalto.compose.make

internal class CreateStatRemoveAction(
    private val onRemoveStatChip: (Long) -> Unit,
    private val statEditKey: Long
) : () -> Unit {
    override fun invoke() {
        onRemoveStatChip(statEditKey)
    }
}
