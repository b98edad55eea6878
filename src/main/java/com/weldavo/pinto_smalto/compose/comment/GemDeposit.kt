package com.weldavo.pinto_smalto.compose.comment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weldavo.pinto_smalto.core.common.숫자입력_밑줄

/**
 * @param gem [Int]타입
 * @param maxGem [Int]타입 지정안할 경우 [Int.MAX_VALUE] 조회 안하겠다는걸로 간주
 * */
@Composable
fun 보석_입금(
    gem: Int,
    maxGem: Int = Int.MAX_VALUE,
    modifier: Modifier = Modifier,
    onGemChange: (Int)->Unit,
){
    // This Int overload widens to Long and narrows the result back with toInt. That keeps only the
    // low 32 bits, so a value above Int.MAX_VALUE would wrap. The cap passed down is itself an
    // Int.
    보석_입금(
        gem = gem.toLong(),
        maxGem = maxGem.toLong(),
        modifier = modifier,
        onGemChange = {
            onGemChange.invoke(it.toInt())
        }
    )
}
/**
 * @param gem [Long]타입
 * @param maxGem [Long]타입 지정안할 경우 [Long.MAX_VALUE] 조회 안하겠다는걸로 간주
 * */
@Composable
fun 보석_입금(
    gem: Long,
    maxGem: Long = Long.MAX_VALUE,
    modifier: Modifier = Modifier,
    onGemChange: (Long)->Unit,
){
    // The arguments are positional: the value, the modifier, an empty callback, the upper limit,
    // then the change callback.
    숫자입력_밑줄(
        gem,
        modifier,
        { },
        maxGem,
        {
            onGemChange.invoke(it)
        }
    )
}
