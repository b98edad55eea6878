/*
 * Supplies the deep link setup for the comments destination, using NotifyType.댓글_2's deeplink as
 * the URI pattern.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.navigation.NavDeepLinkDslBuilder

import com.weldavo.pinto_smalto.core.enums.notify.NotifyType

object CommentsDeepLink : (NavDeepLinkDslBuilder) -> Unit{
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.apply{
            uriPattern = NotifyType.댓글_2.deeplink
        }
    }
}
