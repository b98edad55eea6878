/*
 * Wraps a lambda as a ()->Unit, calling it on each invoke.
 */
package com.weldavo.pinto_smalto.core.view_model

class GenerateOptCallback(
    private val onCallback:()->Unit
):()->Unit{
    override fun invoke() {
        onCallback()
    }
}
