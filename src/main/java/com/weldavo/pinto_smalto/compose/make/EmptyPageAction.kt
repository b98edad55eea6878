package com.weldavo.pinto_smalto.compose.make

/**
 * [만들기_페이지] 에서 쓰이는 람다식
 * */
internal object EmptyPageAction : () -> Unit {
    /**
     * Shared no-op that LoadPageAction hands to loadPage as its callback.
     */
    override fun invoke() {} }
