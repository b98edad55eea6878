/*
 * Suspending action that rewrites the local game record through repoGamer with the current key,
 * title, maker and adult flag, passing 0f as the fourth argument.
 */
package com.weldavo.pinto_smalto.core.view_model

class ResetGameProgressOnSuccess(
    private val gamer: VmGamer
) {
    suspend operator fun invoke() {
        with(gamer){
            repoGamer.localUpdateGame(
                gameModel.value.gameKey,
                gameModel.value.title,
                gameModel.value.makerKey,
                0f,
                gameModel.value.isAdultGame
            )
        }
    }
}
