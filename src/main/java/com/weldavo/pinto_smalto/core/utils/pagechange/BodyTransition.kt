/*
 * Pairs two reassignable Compose transitions, one per body, sharing one state type.
 */
package com.weldavo.pinto_smalto.core.utils.pagechange

import androidx.compose.animation.core.Transition

data class BodyTransition <T : PageChangeState>(
    var body1Transition: Transition<T>,
    var body2Transition: Transition<T>
)
