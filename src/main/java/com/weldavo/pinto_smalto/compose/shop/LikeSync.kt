/*
 * Callable that copies the pending tmplike flag into the committed like state each time it is
 * invoked.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.runtime.MutableState

class LikeSync(
    private val like: MutableState<Boolean>,
    private val tmplike: MutableState<Boolean>

) : () -> Unit {
    override fun invoke() {
        like.value = tmplike.value
    }
}
