/*
 * Shrinks the modified element while a pointer is held on it and springs it back on release. One
 * remembered press state drives both the scale animation and the gesture handling, so the visual
 * and the input stay in step.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

enum class ButtonState { Pressed, Idle }

object BounceClickModifier { // bounce click on Modifier
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val buttonState = remember {
            mutableStateOf(ButtonState.Idle)
        }
        // The scale animates toward 0.7 while the state is Pressed and back to 1 when it is Idle,
        // and the graphics layer reads it on every frame.
        val scale by animateFloatAsState(
            targetValue = if (buttonState.value == ButtonState.Pressed) 0.7f else 1f,
            label = "bounce click animation"
        )
        return modifier
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .pointerInput(buttonState.value) {
                // The state value is the pointerInput key, so every flip restarts this block. Each
                // run therefore waits for exactly one event: a down when idle, or an up or cancel
                // when pressed.
                awaitPointerEventScope {
                    buttonState.value = if(buttonState.value == ButtonState.Pressed) {
                        waitForUpOrCancellation()
                        ButtonState.Idle
                    } else {
                        // Passing false accepts a down even when a child has already consumed it.
                        awaitFirstDown(false)
                        ButtonState.Pressed
                    }
                }
            }
    }
}
