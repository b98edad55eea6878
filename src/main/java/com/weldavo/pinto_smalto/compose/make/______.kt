package com.weldavo.pinto_smalto.compose.make

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Fixed greeting text; private to this file, so the same name in sibling files does not clash.
 */
private val lambda1: @Composable () -> Unit = {
    Text("안녕하세요")
}
