package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.runtime.MutableIntState
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel

class CastIndexAdvance(
    private val mainRole: List<Pair<Long, CastModel>>,
    private val castIdx: MutableIntState,
) : () -> Unit {
    // Cycles to the next main role, wrapping around to the first one.
    override fun invoke() {
        // An empty mainRole leaves the index at 0. With size 3 the index runs 0, 1, 2, 0.
        if (castIdx.intValue + 1 >= mainRole.size) castIdx.intValue = 0
        else castIdx.intValue = castIdx.intValue + 1
    }
}
