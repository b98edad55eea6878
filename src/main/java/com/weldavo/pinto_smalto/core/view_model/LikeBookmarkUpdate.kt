/*
 * Toggles the like and bookmark flags and counts on the current game model, refreshes the cached
 * game copy, and then sends the new flags through 좋아요_게임.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.companion.enqSimple

class LikeBookmarkUpdate(
    private val changeLike: Boolean,
    private val gamer: VmGamer,
    private val changeBookmark: Boolean
): () -> Unit{
    override fun invoke() {
        if(changeLike){
            gamer._gameModel.value.let{
                // The count change reads the old flag, so it must happen before the flip. For
                // example, bravoYn false with bravoCnt 5 becomes true with 6.
                it.bravoCnt += if(it.bravoYn) -1 else 1
                it.bravoYn = !it.bravoYn
            }
        }
        if(changeBookmark){
            gamer._gameModel.value.let{
                it.bookmarkCnt += if(it.bookmarkYn) -1 else 1
                it.bookmarkYn = !it.bookmarkYn
            }
        }
        // When nothing is cached, no cache write happens, but the request below is still sent.
        gamer.repoGamer.cachedGameVo
            ?.copy(gamer._gameModel.value)
            ?.let(gamer.repoGamer::cache)
        enqSimple(
            gamer.repoGamer.좋아요_게임(
                gamer._gameModel.value.gameKey,
                gamer._gameModel.value.bravoYn,
                gamer._gameModel.value.bookmarkYn
            ),
            IgnoreIntCallback
        )
    }
}
