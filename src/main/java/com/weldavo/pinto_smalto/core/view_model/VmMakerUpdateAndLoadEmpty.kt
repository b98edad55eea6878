/*
 * No-op () -> Unit object whose invoke does nothing.
 */
package com.weldavo.pinto_smalto.core.view_model

internal object VmMakerUpdateAndLoadEmpty : () -> Unit {
    override fun invoke() {

    }
}
