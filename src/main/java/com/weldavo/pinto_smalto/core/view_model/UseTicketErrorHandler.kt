/*
 * An error handler that shows a generic "error" toast and ignores the Throwable.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.companion.toast

object UseTicketErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        "error".toast()
    }
}
