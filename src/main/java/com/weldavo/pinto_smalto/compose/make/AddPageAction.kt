/*
 * Wraps a VmMaker as a no-argument callback that asks it to add a page.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.view_model.VmMaker

/**
 * [만들기_페이지] 에서 쓰이는 람다식
 * */
@JvmInline
internal value class AddPageAction(private val vmMaker: VmMaker) : () -> Unit {
    override fun invoke() { vmMaker.addPage(); } }
