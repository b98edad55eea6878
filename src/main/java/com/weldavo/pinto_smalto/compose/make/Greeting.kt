package com.weldavo.pinto_smalto.compose.make

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Fixed greeting text.
 */
private val greetingText: @Composable () -> Unit = {
    Text("안녕하세요")
}
