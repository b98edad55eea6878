package com.weldavo.pinto_smalto.core.utils.interfaces

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.weldavo.pinto_smalto.core.bean.bean.PreviewVo
import com.weldavo.pinto_smalto.core.bean.bean.screen.BodyMotionState
import com.weldavo.pinto_smalto.core.bean.bean.screen.ChoiceScreenState
import com.weldavo.pinto_smalto.core.bean.bean.screen.GameScreenState
import com.weldavo.pinto_smalto.core.bean.bean.screen.TalkScreenState
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.companion.clearAndAddAll

/**
 * Contract for a game screen holder. It receives model and save updates, keeps an observable
 * preview list, loads pages and signals completion through a callback, and builds Compose state
 * holders for the game, talk and choice views.
 */
interface IGameScreen {
    val previewList: SnapshotStateList<PreviewVo>

    // region : Model Update
    fun updateGameModel(gameModel: GameModel)
    fun updateModelSave(modelSave: ModelSave)
    /**
     * The default implementation works on the same SnapshotStateList instance, which is a val and
     * is never reassigned.
     */
    fun updateAllPreview(previewList: List<PreviewVo>) = this.previewList.clearAndAddAll(previewList)
    // endregion

    fun loadPage(page: Int, callback: () -> Unit)

    @Composable
    fun newGameScreenState(bodyState: BodyMotionState?): GameScreenState
    @Composable
    fun newTalkScreenState(): TalkScreenState
    @Composable
    fun newChoiceScreenState(): ChoiceScreenState
}
