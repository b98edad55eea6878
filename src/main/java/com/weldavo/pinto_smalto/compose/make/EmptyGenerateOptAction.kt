package com.weldavo.pinto_smalto.compose.make

/**
 * [만들기_페이지] 에서 쓰이는 람다식
 * */
object EmptyGenerateOptAction : () -> Unit {
    /**
     * Public no-op, unlike the internal actions here; invoking it has no effect.
     */
    override fun invoke() { } }
