/*
 * Clips a given modifier to a rounded-corner shape whose radius comes from PintoDp.모서리_둥글게_5,
 * applied through the object's invoke operator.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.weldavo.pinto_smalto.core.enums.PintoDp

object RoundedCornerClip {
    @Composable
    operator fun invoke(modifier: Modifier) = modifier.clip(RoundedCornerShape(PintoDp.모서리_둥글게_5.dp()))

}
