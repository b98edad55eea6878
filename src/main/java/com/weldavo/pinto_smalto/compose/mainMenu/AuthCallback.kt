/*
 * Adapts a ModelAuth lambda to SimpleCallback: on success the data goes to log and then to the
 * lambda, and on failure only the error string goes to toast.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

import com.weldavo.pinto_smalto.core.bean.model.ModelAuth
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.toast
import com.weldavo.pinto_smalto.core.utils.interfaces.SimpleCallback

internal class AuthCallback(
    private val callback: (ModelAuth) -> Unit
) : SimpleCallback<ModelAuth> {
    override fun onSuccess(data: ModelAuth) {
        log(data)
        callback.invoke(data)
    }

    /**
     * The wrapped lambda is not invoked on failure.
     */
    override fun onFailure(error: String) {
        toast(error)
    }
}
