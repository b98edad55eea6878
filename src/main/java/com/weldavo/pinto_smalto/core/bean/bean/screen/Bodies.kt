/*
 * Pairs two bodies; get returns body1 for BodySlot.캐릭터1 and body2 for any other slot.
 */
package com.weldavo.pinto_smalto.core.bean.bean.screen

import com.weldavo.pinto_smalto.core.enums.BodySlot

data class Bodies(val body1: Body = Body(), val body2: Body = Body()) {

    fun get(who: BodySlot): Body = if (who == BodySlot.캐릭터1) body1 else body2
}
