/*
 * Declares the player-side game repository. It exposes the current GameUiState as a
 * MutableStateFlow, keeps a cached GameVo, and persists progress locally through suspend
 * functions. Games load through GameLoadCallback. Like and ticket operations return unexecuted
 * Retrofit Calls, while 게임_다시하기 and 소장권_구입 report through callbacks.
 */
package com.weldavo.pinto_smalto.core.di.interf

import com.weldavo.pinto_smalto.core.bean.bean.vo.GameVo
import com.weldavo.pinto_smalto.core.bean.input.InputCheckTicketUse
import com.weldavo.pinto_smalto.core.bean.input.InputTicketBuy
import com.weldavo.pinto_smalto.core.bean.input.InputTicketUse
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSaveDTO
import com.weldavo.pinto_smalto.core.utils.interfaces.SimpleCallback

import kotlinx.coroutines.flow.MutableStateFlow

import retrofit2.Call

interface RepoGamer {
    /**
     * Exposed as a MutableStateFlow, so any holder of the repository can set the state, not only
     * its implementation.
     */
    val gameState: MutableStateFlow<GameUiState>
    fun cache(gameVo: GameVo)
    /**
     * Nullable, so readers must handle the case where no GameVo has been set, whether through
     * cache or direct assignment.
     */
    var cachedGameVo: GameVo?
    suspend fun localSaveGame(gameModel: GameModel, epiKey: Long, isSave: Boolean)
    suspend fun localUpdateGame(
        gameKey: Long,
        title: String,
        makerKey: Long,
        epiProgress: Float,
        isAdult: Boolean )


    fun 선택_게임(workKey: Long, callback: GameLoadCallback)
    fun 좋아요_게임(gameKey: Long, like: Boolean, bookmark: Boolean): Call<Int>
    fun 게임_다시하기(gameKey: Long, callback: SimpleCallback<Long>)

    fun 대여권_사용_확인(input: InputCheckTicketUse): Call<Int>
    fun 소장권_구입(input: InputTicketBuy, onSuccess: () -> Unit)
    fun 소장권_사용(input: InputTicketUse): Call<Int>

    /**
     * onLoadedCache has an empty default body, so only onLoaded and onLoadFailed must be
     * implemented, and a cached-load result is dropped unless it is overridden.
     */
    interface GameLoadCallback {
        fun onLoaded(data: Pair<GameModel, ModelSaveDTO>)
        fun onLoadedCache(gameVo: GameVo) {}
        fun onLoadFailed(cause: String)
    }
    fun resetGame()

    enum class GameUiState {
        IDLE, NEXT, PLAYING, END;

        // True for END or NEXT and false for IDLE and PLAYING. isNext is private, so outside code
        // can test NEXT only through this method.
        fun isReadyForNextEpisode() = this.isEnd() || this.isNext()
        fun isIdle(): Boolean = this == IDLE
        private fun isNext(): Boolean = this == NEXT
        fun isPlaying(): Boolean = this == PLAYING
        fun isEnd(): Boolean = this == END
    }
}
