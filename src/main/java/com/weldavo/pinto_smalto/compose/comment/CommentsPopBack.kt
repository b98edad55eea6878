/*
 * Back callback that calls popBackStack on the shared navCon.
 */
package com.weldavo.pinto_smalto.compose.comment

import com.weldavo.pinto_smalto.core.companion.navCon

internal object CommentsPopBack : () -> Unit {
    override fun invoke() { navCon.popBackStack() }
}
