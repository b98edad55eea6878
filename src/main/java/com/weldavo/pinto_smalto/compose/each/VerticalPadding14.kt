/*
 * Adds PintoDp.마진_14 of top and bottom padding to a given modifier, called like a function through
 * the object's invoke operator.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.weldavo.pinto_smalto.core.enums.PintoDp

object VerticalPadding14 {
    @Composable
    operator fun invoke(modifier: Modifier)= modifier.padding(vertical = PintoDp.마진_14.dp())
}
