/*
 * Groups the current and cached screens with body motion state and page-change state.
 */
package com.weldavo.pinto_smalto.core.bean.bean.screen

import com.weldavo.pinto_smalto.core.utils.pagechange.PageChangeEffect
import com.weldavo.pinto_smalto.core.utils.pagechange.PageChangeState

class GameScreenState(
    val gameScreen: GameScreen,
    val cachedGameScreen: GameScreen,
    val bodyMotionState: BodyMotionState,
    val animationState: PageChangeState,
    val pageChangeEffect: PageChangeEffect<PageChangeState>
) {
    /**
     * While animationState.isStart is true, the current screen comes first; otherwise the cached
     * screen does. A new Pair is built on each read.
     */
    val gameScreenPair: Pair<GameScreen, GameScreen> get() {
        return if (animationState.isStart) Pair(gameScreen, cachedGameScreen)
        else Pair(cachedGameScreen, gameScreen)
    }
}
