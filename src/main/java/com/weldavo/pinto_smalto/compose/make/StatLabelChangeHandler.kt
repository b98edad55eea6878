/*
 * Writes each label edit straight into the shared state, with no checks.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState

internal class StatLabelChangeHandler(
    private val label: MutableState<String>
) {
    operator fun invoke(text: String) {
        label.value = text
    }
}
