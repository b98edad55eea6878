/*
 * Singleton Function0 whose invoke does nothing, for an empty callback.
 */
package com.weldavo.pinto_smalto.core.view_model

object GenerateOptNoop: Function0<Unit> {
    override fun invoke() {

    }
}
