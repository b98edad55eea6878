/*
 * Screen made of a background and two bodies; reset returns an all-default instance.
 */
package com.weldavo.pinto_smalto.core.bean.bean.screen

data class GameScreen(
    val bgr: Background = Background(),
    val bodies: Bodies = Bodies()
) { fun reset(): GameScreen = GameScreen() }
