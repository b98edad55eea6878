package com.weldavo.pinto_smalto.compose.make

/**
 * [만들기_페이지] 에서 쓰이는 람다식
 * */
internal object IdentityIntMapperTwo : (Int) -> Int {
    /**
     * Same as IdentityIntMapperOne: -2 gives -2, 0 gives 0.
     */
    override fun invoke(idx: Int): Int = idx }
