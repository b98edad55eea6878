/*
 * Wraps a Compose AnimationSpec for MotionShape so callers choose spring or tween motion without
 * building the spec themselves.
 */
package com.weldavo.pinto_smalto.core.utils.motion

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

/** How a motion moves a shape: the animation it runs with. */
interface MotionStrategy {
    val spec: AnimationSpec<MotionShape>
}

/**
 * Passes the damping ratio and stiffness straight to spring.
 */
class SpringStrategy(dampingRatio: Float, stiffness: Float) : MotionStrategy {
    override val spec: AnimationSpec<MotionShape> = spring(dampingRatio, stiffness)
}

/**
 * Builds a tween spec whose duration is in milliseconds.
 */
class TweenStrategy(durationMillis: Int, easing: Easing = FastOutSlowInEasing) : MotionStrategy {
    override val spec: AnimationSpec<MotionShape> = tween(durationMillis, easing = easing)
}
