/*
 * Runs a loading screen: loading opens the loading stage, resets the caller's flow to LOADING,
 * then collects it on the given scope, calling onLoading for LOADING values and, once END arrives,
 * popping the back stack and running onLoadingEnd on the main thread. Callers end loading by
 * setting that same flow to END.
 */
package com.weldavo.pinto_smalto.core.utils

import android.content.Context
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.Stage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

object LoadingHelper {

    enum class LoadingUiState {
        LOADING,
        END;
        fun isEnd(): Boolean = this == END
        fun isLoading(): Boolean = this == LOADING
    }

    private val loadingState = MutableStateFlow(LoadingUiState.LOADING)

    fun loading(
        scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
        state: MutableStateFlow<LoadingUiState>,
        onLoading: () -> Unit,
        onLoadingEnd: () -> Unit = {}
    ) {
        Stage.로딩.navy()
        // Reset before launching so a flow left at END by an earlier run does not end this one at
        // once.
        state.value = LoadingUiState.LOADING
        scope.launch {
            state.collect {
                log(it, "loadingState")
                if (state.value.isLoading()) {
                    onLoading()
                } else {
                    withContext(Dispatchers.Main) {
                        navCon.popBackStack()
                        onLoadingEnd()
                    }
                    // Collecting a state flow never completes by itself, so cancelling the scope
                    // is what stops this collector.
                    scope.cancel()
                }
            }
        }
    }

    fun loadingWithAD(context: Context, showAd: Boolean) {
        AdManager.showInterstitialAd(context, showAd)
    }

    fun simpleLoading(
        scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
        state: MutableStateFlow<LoadingUiState>,
        onLoadingEnd: () -> Unit = {}
    ) {
    }
}
