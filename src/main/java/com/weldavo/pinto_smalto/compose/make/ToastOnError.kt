/*
 * Shows the PintoLang.오류 toast whenever invoked; it receives no details about the error.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.lang.PintoLang

object ToastOnError : () -> Unit {
    override fun invoke() {
        PintoLang.오류.toast()
    }
}
