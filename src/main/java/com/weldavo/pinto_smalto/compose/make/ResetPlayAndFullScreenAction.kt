/*
 * Callback that sets the play and full-screen flags back to false. It reverses
 * PlayAndFullScreenAction and clears play first.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState

/**
 * [만들기_페이지] 에서 쓰이는 람다식
 * */
@JvmInline
internal value class ResetPlayAndFullScreenAction(
    private val actionArgs: Pair<MutableState<Boolean>, MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        actionArgs.let {
            val (isPlay, isFullScreen) = it
            isPlay.value = false
            isFullScreen.value = false
        }
    } }
