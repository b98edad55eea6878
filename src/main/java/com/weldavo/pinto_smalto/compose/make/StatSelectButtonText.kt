/*
 * Provides a module-visible text composable for PintoLang.필요_스탯 and file-private Done and Close
 * icons drawn through use.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.companion.use
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.lang.PintoLang

/**
 * fillMaxWidth stretches the text across the full width its parent allows.
 */
internal val StatSelectButtonText: @Composable () -> Unit = {
    PintoText(PintoLang.필요_스탯, Modifier.fillMaxWidth())
}

/**
 * Top-level private scoping keeps this doneIcon from clashing with the same-named one in
 * DoneIcon.kt.
 */
private val doneIcon: @Composable RowScope.() -> Unit = {
    use(Icons.Default.Done, PintoColor.핀토_글씨_White)
}

private val closeIcon: @Composable () -> Unit = {
    use(Icons.Default.Close, PintoColor.글색_연_9C9C9C)
}
