/*
 * Commits the captured text with the current inputFree value, then closes the edit dialog.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState

internal class CommitInputAction(
    private val inputString: String,
    private val commitAction: (String, Int?) -> Unit,
    private val isDlgOpenEditEpi: MutableState<Boolean>,
    private val inputFree: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        inputString.let {
            // Blank or whitespace-only text skips commitAction and leaves the dialog open.
            if (it.isNotBlank()) {
                commitAction(it, inputFree.value)
                isDlgOpenEditEpi.value = false
            }
        }
    }
}
