/*
 * Click handler for a cast id: writes shared Compose states to select that cast with talk type 대화.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

import com.weldavo.pinto_smalto.core.enums.TalkType

class CastSelectAction(
    private val res: MutableLongState,
    private val cast: MutableLongState,
    private val type: MutableState<TalkType>
) : (Long) -> Unit {
    override fun invoke(p: Long) {
        // res gets the no-speaker value.
        res.longValue = -10000L
        cast.longValue = p
        type.value = TalkType.대화
    }
}
