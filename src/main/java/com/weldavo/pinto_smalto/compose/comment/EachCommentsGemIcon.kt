/*
 * Singleton composable lambda that, each time it is invoked, calls 아이콘 with the R.drawable.ic_gem
 * drawable resource.
 */
package com.weldavo.pinto_smalto.compose.comment

import androidx.compose.runtime.Composable

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.아이콘

private object EachCommentsGemIcon : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        아이콘(R.drawable.ic_gem)
    }
}
