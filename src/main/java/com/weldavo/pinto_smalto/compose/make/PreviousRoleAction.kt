/*
 * Moves a shared Compose index backward through mainRole, wrapping to the end.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState

import com.weldavo.pinto_smalto.core.bean.model.game.CastModel

class PreviousRoleAction(
    private val mainRole: List<Pair<Long, CastModel>>,
    private val currentIndex: MutableIntState
) : (Int) -> Unit {

    override fun invoke(v: Int) {
        // With three roles, v == 0 jumps to 2; otherwise currentIndex, not v, is decremented.
        if (v == 0) {
            currentIndex.intValue = mainRole.lastIndex
        } else {
            currentIndex.intValue = currentIndex.intValue - 1
        }
    }

}
