package com.weldavo.pinto_smalto.compose.make

/**
 * [만들기_페이지] 에서 쓰이는 람다식
 * */
internal object NegateIntMapperTwo : (Int) -> Int {
    /**
     * Same mapping as NegateIntMapperOne: 5 gives -5, 0 stays 0.
     */
    override fun invoke(idx: Int): Int = -idx }
