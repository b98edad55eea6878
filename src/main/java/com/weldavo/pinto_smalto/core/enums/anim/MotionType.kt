package com.weldavo.pinto_smalto.core.enums.anim

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ScaleFactor
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.utils.interfaces.IShape
import com.weldavo.pinto_smalto.core.utils.motion.MotionBehaviors
import com.weldavo.pinto_smalto.core.utils.motion.MotionImage

/**
 * A character's motion on a page: the animation it plays and the shape it leaves. A page stores the
 * ordinal, so this order is fixed.
 */
enum class MotionType(val icon: Int, val motion: suspend (MotionImage) -> Unit) {
    없음(R.drawable.ic_motion_none, { MotionBehaviors.nothing(it) }),
    모션_제거(R.drawable.ic_motion_none, MotionBehaviors::none),
    원위치(R.drawable.ic_motion_original_position, MotionBehaviors::reset),
    왼쪽_이동(R.drawable.ic_motion_left_or_right, MotionBehaviors::moveLeft),
    오른쪽_이동(R.drawable.ic_motion_left_or_right, MotionBehaviors::moveRight),
    확대(R.drawable.ic_motion_big, MotionBehaviors::zoomIn),
    축소(R.drawable.ic_motion_small, MotionBehaviors::zoomOut),
    흔들기(R.drawable.ic_motion_shake, MotionBehaviors::shake),
    점프(R.drawable.ic_motion_jump, MotionBehaviors::jump),
    반전(R.drawable.ic_motion_reverse, MotionBehaviors::reverse),
    왼쪽_퇴장(R.drawable.ic_motion_exit_left_or_right, MotionBehaviors::exitLeft),
    오른쪽_퇴장(R.drawable.ic_motion_exit_left_or_right, MotionBehaviors::exitRight),
    ;

    /** The shape this motion leaves once it has played on shape (shake and jump come back where they began). */
    fun calculate(shape: IShape = IShape.DEFAULT): IShape = when (this) {
        없음, 흔들기, 점프 -> shape
        모션_제거, 원위치 -> IShape.DEFAULT
        왼쪽_이동 -> shape + Offset(-MotionSpecs.MoveSpec.Power, 0f)
        오른쪽_이동 -> shape + Offset(MotionSpecs.MoveSpec.Power, 0f)
        확대 -> shape * (1 + MotionSpecs.ZoomSpec.Power)
        축소 -> shape * (1 - MotionSpecs.ZoomSpec.Power)
        반전 -> shape * ScaleFactor(MotionSpecs.ReverseSpec.Power, 1f)
        왼쪽_퇴장 -> shape + Offset(-MotionSpecs.ExitSpec.Power, 0f)
        오른쪽_퇴장 -> shape + Offset(MotionSpecs.ExitSpec.Power, 0f)
    }

    companion object {
        fun of(ordinal: Int) = entries[ordinal]
    }
}
