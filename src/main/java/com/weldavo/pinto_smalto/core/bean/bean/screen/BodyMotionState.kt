/*
 * Holds the motion images of two body slots; get returns motionImage1 for BodySlot.캐릭터1 and
 * motionImage2 for any other slot.
 */
package com.weldavo.pinto_smalto.core.bean.bean.screen

import com.weldavo.pinto_smalto.core.enums.BodySlot
import com.weldavo.pinto_smalto.core.utils.motion.MotionImage

class BodyMotionState(
    val motionImage1: MotionImage,
    val motionImage2: MotionImage
) {
    fun get(who: BodySlot): MotionImage = if (who == BodySlot.캐릭터1) motionImage1 else motionImage2
}
