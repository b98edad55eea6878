package com.weldavo.pinto_smalto.core.enums.anim

import androidx.compose.animation.core.Spring
import com.weldavo.pinto_smalto.core.utils.motion.MotionStrategy
import com.weldavo.pinto_smalto.core.utils.motion.SpringStrategy
import com.weldavo.pinto_smalto.core.utils.motion.TweenStrategy

/**
 * Each motion's strength (pixels for moves, a fraction for zooms, the x factor for a flip) and its
 * default animation.
 */
enum class MotionSpecs(val Power: Float, private val strategy: () -> MotionStrategy) {
    ResetSpec(0f, { SpringStrategy(Spring.DampingRatioNoBouncy, Spring.StiffnessMedium) }),
    ReverseSpec(-1f, { TweenStrategy(300) }),
    MoveSpec(100f, { TweenStrategy(400) }),
    ZoomSpec(0.2f, { TweenStrategy(400) }),
    ShakeSpec(25f, { TweenStrategy(60) }),
    JumpSpec(50f, { TweenStrategy(300) }),
    ExitSpec(1000f, { TweenStrategy(600) }),
    ;

    fun get() = strategy()
}
