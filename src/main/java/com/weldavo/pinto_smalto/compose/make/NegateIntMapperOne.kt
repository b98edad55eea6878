package com.weldavo.pinto_smalto.compose.make

/**
 * [만들기_페이지] 에서 쓰이는 람다식
 * */
internal object NegateIntMapperOne : (Int) -> Int {
    /**
     * Returns -idx, e.g. 3 gives -3; Int.MIN_VALUE overflows to itself.
     */
    override fun invoke(idx: Int): Int = -idx }
