/*
 * Click handler that drops the current speaker: it resets the shared cast state to no speaker and
 * sets talk type 해설 to match.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

import com.weldavo.pinto_smalto.core.enums.TalkType

class ClearCastAction(private val cast: MutableLongState, private val type: MutableState<TalkType>) :
    () -> Unit {
    override fun invoke() {
        // -10000L means no speaker (narration)
        cast.longValue = -10000L
        type.value = TalkType.해설
    }
}
