/*
 * Sets the shared sign state to POSITIVE, so readers such as the confirm lambda pick it up.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState
import com.weldavo.pinto_smalto.core.enums.Sign

internal class SetSignPositiveLambda(private val sign: MutableState<Sign>): () -> Unit {
    override fun invoke() {
        sign.value = Sign.POSITIVE
    }
}
