/*
 * Wraps a callback as a no-argument function object that forwards every call to it.
 */
package com.weldavo.pinto_smalto.compose.make

private class ClickSceneAction(
    private val onClickScene: () -> Unit,
) : () -> Unit{
    override fun invoke() {
        onClickScene()
    }

}
