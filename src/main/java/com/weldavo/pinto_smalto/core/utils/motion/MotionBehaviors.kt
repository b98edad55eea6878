/*
 * Motion presets that each drive a MotionImage animation and return the resulting IShape. Each
 * preset picks a spring or tween timing and a strength from MotionSpecs, then hands them to one
 * MotionImage method. The only exception is nothing, which returns IShape.DEFAULT without touching
 * the image.
 */
package com.weldavo.pinto_smalto.core.utils.motion

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ScaleFactor
import com.weldavo.pinto_smalto.core.enums.anim.MotionSpecs
import com.weldavo.pinto_smalto.core.utils.interfaces.IShape

object MotionBehaviors {
    // region : BHV_ANIM
    fun nothing (m: MotionImage): IShape  { return IShape.DEFAULT }
    suspend fun none (m: MotionImage): IShape  { return m.none() }
    /**
     * Uses a low-bounce spring at stiffness 200, which is much stiffer than the zoom springs at
     * 50, so it settles faster.
     */
    suspend fun reset (m: MotionImage): IShape { return m.reset(SpringStrategy(Spring.DampingRatioLowBouncy, 200f)) }

    suspend fun moveLeft (m: MotionImage): IShape { return m.move(Offset(-MotionSpecs.MoveSpec.Power, 0f)) }
    suspend fun moveRight (m: MotionImage): IShape { return m.move(Offset(MotionSpecs.MoveSpec.Power, 0f)) }

    suspend fun zoomIn (m: MotionImage): IShape {
        val strategy = SpringStrategy(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = 50f
        )
        // Both zooms share one spring and scale around 1; a power of 0.2 would give 1.2 here and
        // 0.8 in zoomOut.
        return m.zoom(1 + MotionSpecs.ZoomSpec.Power, strategy)
    }

    suspend fun zoomOut (m: MotionImage): IShape {
        val strategy = SpringStrategy(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = 50f
        )
        return m.zoom(1 - MotionSpecs.ZoomSpec.Power, strategy)
    }

    suspend fun shake (m: MotionImage): IShape {
        val strategy = TweenStrategy(
            durationMillis = 60
        )
        // Each shake step is a short 60 ms tween.
        return m.shake(MotionSpecs.ShakeSpec.Power, strategy)
    }

    suspend fun jump (m: MotionImage): IShape {
        val up = TweenStrategy(
            durationMillis = 300,
            easing = FastOutSlowInEasing
        )
        // The way up decelerates with FastOutSlowIn, while the way down uses an ease-in curve that
        // speeds up toward landing.
        val down = TweenStrategy(
            durationMillis = 300,
            easing = CubicBezierEasing(0.42f, 0f, 1f, 1f)
        )

        return m.jump(MotionSpecs.JumpSpec.Power, up, down)
    }

    /**
     * Only the horizontal axis is scaled; the Y factor stays at 1, so the image mirrors left and
     * right without any vertical change.
     */
    suspend fun reverse (m:MotionImage): IShape { return m.reverseX(ScaleFactor(MotionSpecs.ReverseSpec.Power, 1f)) }

    /**
     * Exits move by ExitSpec's power and use ExitSpec's own animation spec, unlike moveLeft and
     * moveRight, which pass only an offset.
     */
    suspend fun exitLeft (m: MotionImage): IShape { return m.move(Offset(-MotionSpecs.ExitSpec.Power, 0f), MotionSpecs.ExitSpec.get()) }
    suspend fun exitRight (m: MotionImage): IShape { return m.move(Offset(MotionSpecs.ExitSpec.Power, 0f), MotionSpecs.ExitSpec.get()) }
    // endregion
}
