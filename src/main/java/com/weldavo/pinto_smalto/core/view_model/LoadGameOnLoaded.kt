/*
 * Callback that applies a save, clears the play controller screen and caches images for the saved
 * episode while the loading state is LOADING, setting it to END when caching completes. If the
 * game has an episode after the save's nowEpi, that episode is downloaded and decoded into scenes,
 * and its images are cached too. The Boolean argument is ignored.
 */
package com.weldavo.pinto_smalto.core.view_model

import androidx.lifecycle.viewModelScope
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.bean.model.game.ModelScene
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.utils.ImageCacheManager
import com.weldavo.pinto_smalto.core.utils.LoadingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

class LoadGameOnLoaded(
    private val gamer: VmGamer,
    private val modelSave: ModelSave
) :(Boolean) -> Unit{
    override fun invoke(p1: Boolean) {
        // The save is applied first so that the caching below reads the new episode from
        // _modelSave.
        gamer.updateModelSave(modelSave)
        gamer.gamePlayController.clearConWithScreen()
        gamer.viewModelScope.launch {
            gamer.stateLoadingUI.update { LoadingHelper.LoadingUiState.LOADING }
            // 이미지 파일 캐싱
            ImageCacheManager.cachingOld(
                this, gamer._gameModel.value,
                gamer._modelSave.value.episode
            ) {
                // 현재 진행 중인 파일 이미지 캐시 로딩 끝났다면
                gamer.stateLoadingUI.update { LoadingHelper.LoadingUiState.END }
                // 혹시 다음 진행이 있다면 다운로드도 수행
                val nextEpi = gamer._gameModel.value.getNextEpi(modelSave.nowEpi)
                if (nextEpi != null){
                    gamer.repoUpdateImpl.downloadEpisode(nextEpi.epiKey){
                        // -10000 은 내용 없는 에피소드 키
                        val episode: HashMap<Int, ModelScene> = if (nextEpi.epiKey != -10000L) {
                            // A blank download body still yields one default scene under key 1, so
                            // only the placeholder key produces an empty map.
                            if (it.isBlank()) {
                                hashMapOf(1 to ModelScene())
                            } else {
                                jsonMachine.decodeFromString<HashMap<Int, ModelScene>>(it)
                            }
                        } else hashMapOf()
                        // 다음 에피소드 Background 캐싱
                        CoroutineScope(Dispatchers.Default).launch {
                            // This runs in a fresh CoroutineScope rather than viewModelScope, so
                            // cancelling the view model does not cancel it.
                            ImageCacheManager.cachingOld(
                                this, gamer._gameModel.value, episode
                            ) {}
                        }
                    }
                }
            }
        }
    }
}
