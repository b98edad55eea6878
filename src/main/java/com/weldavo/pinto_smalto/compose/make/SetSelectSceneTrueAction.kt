/*
 * Callback that sets the wrapped select-scene flag to true each time it runs.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState

/**
 * [만들기_페이지] 에서 쓰이는 람다식
 * */
@JvmInline
internal value class SetSelectSceneTrueAction(private val isSelectScene: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { isSelectScene.value = true } }
