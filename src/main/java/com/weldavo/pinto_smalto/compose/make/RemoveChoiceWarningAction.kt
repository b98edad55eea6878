/*
 * Callback that calls removeChoiceWarringIncludeScene on VmMaker. The page at the stored index is
 * removed only inside that call's completion lambda, not right away.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.view_model.VmMaker

/**
 * [만들기_페이지] 에서 쓰이는 람다식
 * */
@JvmInline
internal value class RemoveChoiceWarningAction(
    private val actionArgs: Pair<VmMaker, Int>
) : () -> Unit {
    override fun invoke() {
        actionArgs.let {
            val (vmMaker, nowPage) = it
            vmMaker.removeChoiceWarringIncludeScene() {
                vmMaker.removePage(nowPage)
            } }
    } }
