/*
 * Adapts a (Long)->Unit lambda, forwarding the created game key unchanged to onSuccess.
 */
package com.weldavo.pinto_smalto.core.view_model

class CreateGameCallback(
    private val onSuccess:(Long)->Unit
): (Long)->Unit {

    override fun invoke(key: Long) {
        onSuccess(key)
    }


}
