/*
 * Bundles a page-change type (default 컷) with a background transition and a pair of body
 * transitions, all over one state type.
 */
package com.weldavo.pinto_smalto.core.utils.pagechange

import androidx.compose.animation.core.Transition

import com.weldavo.pinto_smalto.core.enums.anim.PageChangeType

data class PageChangeEffect <T : PageChangeState>(
    val pageChangeType: PageChangeType = PageChangeType.컷,
    var bgrTransition: Transition<T>,
    var bodiesTransition: BodyTransition<T>

)
