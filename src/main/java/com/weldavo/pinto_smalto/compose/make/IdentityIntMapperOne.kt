package com.weldavo.pinto_smalto.compose.make

/**
 * [만들기_페이지] 에서 쓰이는 람다식
 * */
internal object IdentityIntMapperOne : (Int) -> Int {
    /**
     * Returns idx unchanged, e.g. 4 gives 4, negatives included.
     */
    override fun invoke(idx: Int): Int = idx }
