/*
 * Discards an Int result. LikeBookmarkUpdate passes it to enqSimple so that the response value is
 * ignored.
 */
package com.weldavo.pinto_smalto.core.view_model

object IgnoreIntCallback: (Int) -> Unit{
    override fun invoke(p1: Int) {
        /*ignored*/
    }
}
