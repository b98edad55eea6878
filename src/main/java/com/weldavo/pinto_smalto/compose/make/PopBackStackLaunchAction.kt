/*
 * Callback that launches a coroutine in the given scope on the main dispatcher to pop the
 * navigation back stack. It returns without waiting for the pop.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.companion.navCon

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [만들기_페이지] 에서 쓰이는 람다식
 * */
@JvmInline
internal value class PopBackStackLaunchAction(private val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        scope.launch(Dispatchers.Main) { navCon.popBackStack() }
    }
}
