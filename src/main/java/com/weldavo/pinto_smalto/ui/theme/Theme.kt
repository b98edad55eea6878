/*
 * Wraps app content in MaterialTheme with 5dp rounded corners for every shape size and the current
 * typography, and sets the status bar to black.
 */
package com.weldavo.pinto_smalto.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun Pinto_smaltoTheme(
    content: @Composable () -> Unit
) {
    // The remembered controller persists across recompositions, but setStatusBarColor runs again
    // on each one.
    val systemUiController = rememberSystemUiController()
    systemUiController.setStatusBarColor(Color.Black,)

    // Small, medium and large all use 5.dp, so components are rounded the same whatever their size
    // category.
    MaterialTheme(
        shapes = Shapes(
            small = RoundedCornerShape(5.dp),
            medium = RoundedCornerShape(5.dp),
            large = RoundedCornerShape(5.dp)
        ),
        typography = MaterialTheme.typography,
        content = content
    )
}
