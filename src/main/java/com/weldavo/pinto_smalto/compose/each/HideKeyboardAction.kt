/*
 * Runs the callback first and then hides the software keyboard. A null controller only skips the
 * hiding.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.ui.platform.SoftwareKeyboardController

class HideKeyboardAction(private val onCallback: () -> Unit, private val keyboardCrt:SoftwareKeyboardController?):() -> Unit{
    override fun invoke() {
        onCallback()
        keyboardCrt?.hide()
    }
}
