/*
 * Click handler for an episode row that opens the episode only while the game is not finished.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.lang.PintoLang

internal class EpisodeOpenAction(
    private val gm: GameModel,
    private val onClickEpisode: (Long) -> Unit,
    private val epiModel: EpiModel
) : () -> Unit {
    override fun invoke() {
        // When gm.isEnd is true, a PintoLang toast is shown and onClickEpisode does not run.
        if (gm.isEnd) {
            PintoLang.완결_이후_수정_불가.toast()
        } else {
            onClickEpisode(epiModel.epiKey)
        }
    }
}
