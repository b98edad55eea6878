/*
 * Callback that takes a page index and loads that page through VmMaker, passing a do-nothing
 * follow-up action.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.view_model.VmMaker

/**
 * [만들기_페이지] 에서 쓰이는 람다식
 * */
@JvmInline
internal value class LoadPageAction(private val vmMaker: VmMaker) : (Int) -> Unit {
    override fun invoke(newPage: Int) { vmMaker.loadPage(newPage, EmptyPageAction); } }
