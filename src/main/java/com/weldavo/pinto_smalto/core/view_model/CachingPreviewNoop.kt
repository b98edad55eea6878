/*
 * Provides a shared Function0 whose invoke does nothing, usable as an empty callback.
 */
package com.weldavo.pinto_smalto.core.view_model

object CachingPreviewNoop: Function0<Unit> {
    override fun invoke() {}
}
