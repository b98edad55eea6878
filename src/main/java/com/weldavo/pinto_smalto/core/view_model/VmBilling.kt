/*
 * Connects to the billing client and exposes its connection state, product details, purchases and
 * UI state for the gem shop, starts purchase flows and registers finished purchases with the
 * server. The connection starts in init and is closed in onCleared. buy opens the store's purchase
 * screen, and the client's currentPurchase then emits a list of ints with a token. gemFlow passes
 * these to purchaseCallback, which sets Loading and later either sends the server's gem count or
 * stores an Error. uiState is the client's own MutableState, so this class and the client write to
 * one shared value.
 */
package com.weldavo.pinto_smalto.core.view_model

import android.app.Activity
import android.app.Application

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.weldavo.pinto_smalto.core.bean.model.ModelGemShopEvent
import com.weldavo.pinto_smalto.core.companion.clearAndAddAll
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.data.repository.BillingRepository
import com.weldavo.pinto_smalto.core.lang.PintoLang

import dagger.hilt.android.lifecycle.HiltViewModel

import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

@HiltViewModel
class VmBilling @Inject constructor(
    application: Application,
    private val repo: BillingRepository
) : AndroidViewModel(application) {

    sealed class BillingUiState {
        object None : BillingUiState()
        object Loading : BillingUiState()
        object Pay : BillingUiState()
        object Success : BillingUiState()
        class Error(message: String) : BillingUiState()

        /**
         * Type checks, so callers can test a state without a when over every subclass.
         */
        val isLoading get() = this is Loading
        val isPay get() = this is Pay
    }

    // region billing
    private val _billingConnectionStateFlow = MutableStateFlow(false)
    /**
     * Starts at false; the billing client updates it through the flow handed over in init.
     */
    val billingConnectionStateFlow = _billingConnectionStateFlow.asStateFlow()
    val productsForSaleFlows: StateFlow<Map<String, ProductDetails>> = repo.billingClient.productWithProductDetails

    init {
        log(this,"vmBilling 초기화")
        // Runs once per ViewModel instance, so each instance opens its own connection.
        repo.billingClient.startBillingConnection(_billingConnectionStateFlow)
    }

    val uiState: MutableState<BillingUiState> = repo.billingClient.state
    val currentPurchasesFlow: Flow<List<Purchase>> = repo.purchases

    // Emits the gem amount to add once a purchase has been registered with the server
    val gemFlow = callbackFlow {
        repo.billingClient.currentPurchase.collect { purchase ->
            log(purchase, "구매제품, 토큰")
            // Only pairs with a non-empty int list and a non-blank token reach the server.
            if (purchase.first.isNotEmpty() && purchase.second.isNotBlank()) {
                purchaseCallback(purchase.first, purchase.second) {
                    // The callback is a plain lambda and send suspends, so sending needs its own
                    // coroutine.
                    viewModelScope.launch {
                        log(it, "추가해야되는 젬")
                        send(it)
                    }
                }
            }
        }
    }
    val eventProductList: SnapshotStateList<ModelGemShopEvent> = mutableStateListOf()

    fun loadEventProductList() {
        repo.getEventProductList(object : BillingRepository.EventListCallback {
            override fun onLoaded(list: List<ModelGemShopEvent>) {
                log(list, "이벤트 밸류 리스트")
                eventProductList.clearAndAddAll(list)
            }

            override fun onDataNotAvailable(t: Throwable) {
                // Only an unknown-host failure shows a toast; any other failure leaves the list as
                // it was.
                if (t is UnknownHostException) {
                    PintoLang.오류.toast()
                }
            }
        })
    }

    fun buy(productDetails: ProductDetails?, activity: Activity) {
        // A null productDetails does nothing; otherwise a flow is built for exactly one product.
        productDetails?.let { productDetails ->
            val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()
                )
            ).build()
            repo.billingClient.launchBillingFlow(activity, params)
        }
    }

    private fun purchaseCallback(uploadGem: List<Int>, token: String, callback: (Int) -> Unit) {
        // Set before the server call; success leaves uiState untouched, while failure replaces it
        // with the Error.
        uiState.value = BillingUiState.Loading
        repo.젬_구입(
            uploadGem.toIntArray() to token,
            object : BillingRepository.PurchaseEventCallback {
                override fun onSuccess(gem: Int) {
                    callback(gem)
                }

                override fun onFailure(error: BillingUiState.Error) {
                    uiState.value = error
                }
            })
    }

    override fun onCleared() {
        log(uiState.value,"clear")
        // Closes the connection opened in init when the ViewModel is cleared.
        repo.billingClient.terminateBillingConnection()
        log(this,"VmBilling clear")
        super.onCleared()
    }
    // endregion
}
