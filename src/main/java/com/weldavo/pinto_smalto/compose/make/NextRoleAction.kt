/*
 * Moves a shared Compose index forward through mainRole, wrapping to the start.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState

import com.weldavo.pinto_smalto.core.bean.model.game.CastModel

class NextRoleAction(
    private val mainRole: List<Pair<Long, CastModel>>,
    private val currentIndex: MutableIntState
) : (Int) -> Unit {

    override fun invoke(v: Int) {
        // With three roles, v == 2 resets to 0; otherwise currentIndex, not v, is incremented.
        if (v == mainRole.lastIndex) {
            currentIndex.intValue = 0
        } else {
            currentIndex.intValue = currentIndex.intValue + 1
        }
    }

}
