/*
 * Holds the state for a paged list of shop items and runs shop item actions against the
 * repositories. loadShopItems replaces the list and total count, and loadShopItemsMore appends
 * further pages. Both use loadingUiState as a guard, so only one load runs at a time. The
 * remaining methods are separate actions: they remove entries locally, enqueue delete, wish and
 * buy calls through Retrofit callbacks, send a notification after a paid purchase, and forward
 * playback requests to AudioController.
 */
package com.weldavo.pinto_smalto.core.view_model

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldavo.pinto_smalto.core.bean.model.ModelDon
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProBuy
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProKeyword
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProList2
import com.weldavo.pinto_smalto.core.bean.notify.NotifyDealsCommon
import com.weldavo.pinto_smalto.core.bean.notify.NotifyDealsProduct
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.toastNetworkErr
import com.weldavo.pinto_smalto.core.data.repository.NotificationRepository
import com.weldavo.pinto_smalto.core.di.interf.RepoAsset
import com.weldavo.pinto_smalto.core.di.interf.RepoSearch
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.retrofit2.Message
import com.weldavo.pinto_smalto.core.retrofit2.NotificationData
import com.weldavo.pinto_smalto.core.utils.LoadingHelper
import com.weldavo.pinto_smalto.core.utils.audio.model.EffectAudio
import com.weldavo.pinto_smalto.core.utils.audio.model.MusicAudio
import com.weldavo.pinto_smalto.core.utils.controllers.AudioController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@HiltViewModel
class VmShopItems
    @Inject
    constructor(
        private val repoSearchImpl: RepoSearch,
        private val repoAssetImpl: RepoAsset,
        private val notificationRepository: NotificationRepository,
        private val audioController: AudioController,
    ) : ViewModel() {
        // 리스트
        private var _totalCountFlow = MutableStateFlow(0) // 토탈카운트
        // Only loadShopItems writes the total and clear resets it; loadShopItemsMore reads it as
        // the upper bound for further pages.
        var totalCountFlow = _totalCountFlow.asStateFlow() // UI에서 변경하지 않게

        // A first-page load replaces this list, and each later page is appended to it.
        private val _shopItems = MutableStateFlow<List<ModelProList2>>(emptyList()) // 상점
        val shopItems: StateFlow<List<ModelProList2>> = _shopItems.asStateFlow() // UI에서 변경하지 않게

        // Starts at END so that the first load passes the isEnd() check. Every load path below
        // must return it to END, or every later load is blocked.
        private val _loadingUiState = MutableStateFlow(LoadingHelper.LoadingUiState.END) // ui 상태
        val loadingUiState: StateFlow<LoadingHelper.LoadingUiState> = _loadingUiState.asStateFlow() // UI에서 변경하지 않게

        // function 구간
        // 기본 리스트
        suspend fun loadShopItems(modelProKeyword: ModelProKeyword) {
            // 로딩 중이 아닐 때만 실행. 중간에 검색, 저장 등의 작업을 막음
            if (loadingUiState.value.isEnd()) {
                try {
                    // Sets LOADING before the request so that overlapping calls skip. Empties the
                    // list so the UI shows no stale items while waiting.
                    _loadingUiState.update { LoadingHelper.LoadingUiState.LOADING }
                    _shopItems.value = emptyList()
                    // On success, the total and the list are both taken from the same response, so
                    // they stay consistent with each other.
                    val response = repoSearchImpl.상점_아이템_불러오기(modelProKeyword)

                    _totalCountFlow.value = response.total
                    _shopItems.value = response.modelProList

                    _loadingUiState.update { LoadingHelper.LoadingUiState.END }
                } catch (e: CancellationException) {
                    _loadingUiState.update { LoadingHelper.LoadingUiState.END }
                    throw e
                } catch (e: Throwable) {
                    toastNetworkErr()
                    _loadingUiState.update { LoadingHelper.LoadingUiState.END }
                }
            }
        }

        // 추가 리스트
        suspend fun loadShopItemsMore(modelProKeyword: ModelProKeyword) {
            val totalCount = totalCountFlow.value
            // More items load only when no load is running and the total is still above
            // modelProKeyword.page. For example, a total of 40 with page 20 loads; page 40 does not.
            if (loadingUiState.value.isEnd() && checkScroll(totalCount, modelProKeyword.page)) {
                try {
                    _loadingUiState.update { LoadingHelper.LoadingUiState.LOADING }
                    // The list is only changed after the request returns, so the existing items
                    // stay visible during the load.
                    val response = repoSearchImpl.상점_아이템_더_불러오기(modelProKeyword)
                    // addItems
                    _shopItems.update { oldList ->
                        oldList + response
                    }
                    _loadingUiState.update { LoadingHelper.LoadingUiState.END }
                } catch (e: Throwable) {
                    toastNetworkErr()
                    _loadingUiState.update { LoadingHelper.LoadingUiState.END }
                }
            }
        }

        // 일반 function
        // 리스트와 토탈카운트를 모두 비웁니다.
        fun clear() {
            _shopItems.update { emptyList() }
            _totalCountFlow.update { 0 }
        }

        // 리스트에서 원하는 키에 해당하는 항목을 제거합니다.
        fun deleteItemByKey(key: Long) {
            // When no item has the key, the current list is returned unchanged instead of a
            // filtered copy. When it matches, every item with that key is removed.
            _shopItems.update { currentItems ->
                val shouldCheck = currentItems.any { it.proKey == key }
                if (shouldCheck) {
                    currentItems.filter { it.proKey != key }
                } else {
                    currentItems
                }
            }
        }

        // 판매 중지하기
        fun 상점_아이템_삭제(proKey: Long) {
            checkKey(proKey) {
                // Only the server call is made here; the local list is not changed, so
                // deleteItemByKey must be called separately to drop the row.
                enqSimple(repoAssetImpl.상점_아이템_삭제(proKey))
            }
        }

        // 찜하기
        fun 상점_아이템_찜하기(
            proKey: Long,
            value: Boolean,
            onCallback: (Int) -> Unit,
        ) {
            checkKey(proKey) {
                // The Int passed to onCallback comes from enqSimple.
                enqSimple(repoAssetImpl.상점_아이템_찜하기(proKey, value)) {
                    onCallback(it)
                }
            }
        }

        fun 상점_아이템_구매하기(
            modelProBuy: ModelProBuy,
            notifyDealsCommon: NotifyDealsCommon,
            onCallback: (Int) -> Unit,
        ) = checkKey(modelProBuy.proKey) {
            // enqueue is asynchronous, so this method returns before any outcome, and results
            // arrive only through onCallback.
            repoAssetImpl.상점_아이템_구매하기(modelProBuy).enqueue(object : Callback<ModelDon> {
                override fun onResponse(
                    call: Call<ModelDon>,
                    response: Response<ModelDon>,
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let { don ->
                            if (don.result != -100) {
                                onCallback(don.result)

                                // 무료가 아닐시 (0은 false)
                                if (notifyDealsCommon.price > 0) {
                                    // Runs in viewModelScope on the IO dispatcher, so the send is
                                    // cancelled if the ViewModel is cleared first.
                                    viewModelScope.launch(Dispatchers.IO) {
                                        notificationRepository.sendNotification(
                                            don.tokens.toList(),
                                            Message(
                                                data =
                                                    NotificationData(
                                                        type = "상품_구입",
                                                        content =
                                                            jsonMachine.encodeToString(
                                                                NotifyDealsProduct(
                                                                    notifyDealsCommon = notifyDealsCommon,
                                                                ),
                                                            ),
                                                    ),
                                            ),
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // An unsuccessful HTTP status only shows the toast; onCallback is not
                        // called.
                        toastNetworkErr()
                    }
                }

                override fun onFailure(
                    call: Call<ModelDon>,
                    t: Throwable,
                ) {
                    // A transport failure is handled the same way as an unsuccessful status: a
                    // toast and no callback.
                    toastNetworkErr()
                }
            })
        }

        fun stopAudio() {
            audioController.stop()
        }

        fun playSound(
            rt: ResType,
            resKey: Long,
        ) {
            // A resKey of -10000L plays nothing. Any other key is turned into a URI through
            // PintoFile.리소스.getUrl.
            if (resKey != -10000L) {
                val uri = Uri.parse(PintoFile.리소스.getUrl(resKey))
                // Only the 음악 and 효과음 types reach the controller; every other ResType is ignored.
                when (rt) {
                    ResType.음악 -> audioController.playMusic(MusicAudio(resKey, uri))
                    ResType.효과음 -> audioController.playEffect(EffectAudio(resKey, uri))
                    else -> {}
                }
            }
        }

        // 더 불러올 항목이 남아 있는지 확인
        fun checkScroll(
            totalSize: Int,
            currentSize: Int,
        ): Boolean = totalSize > currentSize
    }
