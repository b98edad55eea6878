/*
 * Click handler that overwrites textState with the fixed string it was created with.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.runtime.MutableState

internal class TagInputClick(
    private val string: String,
    private val textState: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        textState.value = string
    }
}
