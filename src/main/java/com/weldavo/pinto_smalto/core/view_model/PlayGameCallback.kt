/*
 * Singleton callback whose invoke does nothing.
 */
package com.weldavo.pinto_smalto.core.view_model

object PlayGameCallback : () -> Unit{
    override fun invoke() {}
}
