/*
 * Callback that builds a GameVo, has the play controller load the given page from it, switches the
 * UI state to PLAYING and only then runs done.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.di.interf.RepoGamer
import kotlinx.coroutines.flow.update

class LoadPageCallback(
    private val gamer: VmGamer,
    private val page: Int,
    private val done: () -> Unit
): () -> Unit{
    override fun invoke() {
        val vo = gamer.generateGameVo()
        // PlayCon 로딩하기
        gamer.gamePlayController.loadPage(vo, page)
        gamer._gameUiState.update { RepoGamer.GameUiState.PLAYING }
        done()
    }
}
