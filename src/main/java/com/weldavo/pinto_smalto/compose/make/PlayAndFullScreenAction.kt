/*
 * Callback that sets both the full-screen and play flags to true, full screen first. The pair
 * holds the play flag first, then full screen.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState

/**
 * [만들기_페이지] 에서 쓰이는 람다식
 * */
@JvmInline
internal value class PlayAndFullScreenAction(
    private val actionArgs: Pair<MutableState<Boolean>, MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        actionArgs.let {
            val (isPlay, isFullScreen) = it
            isFullScreen.value = true
            isPlay.value = true
        }
    } }
