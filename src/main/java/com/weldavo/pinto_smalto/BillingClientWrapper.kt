/*
 * Wraps the Play Billing client for one-time in-app products and publishes its results as
 * observable state. startBillingConnection must run first; once setup succeeds it queries owned
 * purchases and the details of every Product constant, filling purchases and
 * productWithProductDetails. Purchases started through launchBillingFlow come back in
 * onPurchasesUpdated, which marks the UI state Pay and consumes each purchase. When a consume
 * succeeds, it publishes the bought product ordinals with the token in currentPurchase. All
 * callbacks write into the flows held by this one instance.
 */
package com.weldavo.pinto_smalto

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.mutableStateOf

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.toast
import com.weldavo.pinto_smalto.core.enums.Product
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmBilling

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class BillingClientWrapper(
    context: Context
) : PurchasesUpdatedListener, ProductDetailsResponseListener {

    /**
     * Set to Pay when any purchase update arrives, and back to None unless purchases are being
     * consumed; no method here moves it out of Pay after a successful consume.
     */
    val state = mutableStateOf<VmBilling.BillingUiState>(VmBilling.BillingUiState.None)

    /**
     * Product details keyed by product id; replaced as a whole by each successful details query.
     */
    private val _productWithProductDetails = MutableStateFlow<Map<String, ProductDetails>>(emptyMap())
    val productWithProductDetails = _productWithProductDetails.asStateFlow()

    /**
     * Ordinals of the Product constants in the last consumed purchase, paired with its token;
     * starts as an empty list with an empty token.
     */
    private val _currentPurchase = MutableStateFlow<Pair<List<Int>, String>>(emptyList<Int>() to "")
    val currentPurchase = _currentPurchase.asStateFlow()

    /**
     * Latest purchase list from either queryPurchases or onPurchasesUpdated, whichever wrote last.
     */
    private val _purchases = MutableStateFlow<List<Purchase>>(emptyList())
    val purchases = _purchases.asStateFlow()

    // 구글 플레이의 결제를 처리하는 라이브러리
    private val billingClient = BillingClient.newBuilder(context).setListener(this)
        .enablePendingPurchases()
        .build()

    fun startBillingConnection(billingConnectionState: MutableStateFlow<Boolean>) {
        // 비동기적으로 구글플레이와 연결
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                log("결제 연결 끊김 - 다시 시도")
                PintoLang.오류.toast()
                // Reconnects immediately from the disconnect callback, with no delay and no limit
                // on attempts, reusing the same flag.
                startBillingConnection(billingConnectionState)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode = billingResult.responseCode
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    log("결제 응답 OK")
                    queryPurchases()
                    queryProductDetails()
                    // Set once both queries have only been started; their results land later in
                    // the flows.
                    billingConnectionState.value = true
                } else {
                    log("결제 응답 문제있음")
                    log(billingResult.debugMessage)
                    log(billingResult.responseCode, "responseCode")
                    // Without Play billing (no Play Store) the screen says so, with billing's own reason.
                    billingResult.debugMessage.toast(PintoLang.오류.getLang())
                }
            }
        })
    }

    fun queryPurchases() {
        if (!billingClient.isReady) {
            log("queryPurchases: BillingClient 준비 안됨")
        }

        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult, purchaseList ->
            if (billingResult.responseCode == BillingResponseCode.OK) {

                log(purchaseList, "purchaseList")
                // An empty result also yields an empty list, so any earlier purchases are cleared.
                _purchases.value = purchaseList.takeIf { it.isNotEmpty() } ?: emptyList()
            } else {
                log(billingResult.debugMessage)
            }
        }
    }

    fun queryProductDetails() {

        val params = QueryProductDetailsParams.newBuilder()
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        // Each enum constant's name is sent as the product id, so constant names must equal the
        // Play product ids; the answer arrives in onProductDetailsResponse because this class is
        // passed as the listener.
        for (product in Product.values()) {
            val productItem = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product.name)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            productList.add(productItem)
        }
        params.setProductList(productList)

        billingClient.queryProductDetailsAsync(params.build(), this)
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // Pay is set first for every update; only a non-empty OK result returns early below and
        // keeps it.
        state.value = VmBilling.BillingUiState.Pay

        log(billingResult.responseCode, "결제 리스폰스 코드")
        log(billingResult.debugMessage, "결제 디버그 메시지")
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                purchases?.run {
                    isNotEmpty().also { flag ->
                        if (flag == true) {
                            // Replaces the list wholesale rather than merging it with owned
                            // purchases from queryPurchases.
                            _purchases.value = this

                            forEach {
                                log(it, "purchase")
                                handlePurchase(it)
                            }
                            // 결제 처리 중에는 Pay 상태를 유지
                            return
                        }
                    }
                }
            }

            else -> {
            }
        }

        // Every case that reaches here resets the state to None, including USER_CANCELED, an OK
        // with null or empty purchases, and any error.
        when (billingResult.responseCode) {
            BillingResponseCode.USER_CANCELED -> {
                state.value = VmBilling.BillingUiState.None
            }

            else -> {
                state.value = VmBilling.BillingUiState.None
            }
        }

    }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            BillingResponseCode.OK -> {
                // This local map shadows the field; the field is reached below through this.
                val _productWithProductDetails = mutableMapOf<String, ProductDetails>()
                if (productDetailsList.isEmpty()) {
                    log(
                        "onProductDetailsResponse: " +
                                "Found null or empty ProductDetails. " +
                                "Check to see if the Products you requested are correctly published " +
                                "in the Google Play Console."
                    )
                } else {
                    productDetailsList.forEach {
                        // A repeated productId keeps only the last details object.
                        _productWithProductDetails[it.productId] = it
                    }

                }

                _productWithProductDetails.values.forEach { product ->
                    log(product.name, "제품 아이템")
                }

                // On OK, even an empty list publishes an empty map; on any other code the previous
                // map is kept.
                this._productWithProductDetails.value = _productWithProductDetails
            }

            else -> {
                log("onProductDetailsResponse: $responseCode $debugMessage")
            }
        }
    }

    private fun handlePurchase(purchase: Purchase?) {

        purchase?.let {
            val consumeParams =
                ConsumeParams.newBuilder()
                    .setPurchaseToken(it.purchaseToken)
                    .build()

            // Only a successful consume of a purchase whose state equals 1 updates
            // currentPurchase; other results are dropped silently.
            val listener = ConsumeResponseListener { result, token ->
                if (result.responseCode != BillingResponseCode.OK) return@ConsumeResponseListener
                if (it.purchaseState != 1) return@ConsumeResponseListener
                log(result, "result")
                log(token, "token")
                // Product.valueOf throws if an id is not an enum constant name. For a purchase of
                // the first and third constants, the value becomes listOf(0, 2) paired with the
                // token.
                _currentPurchase.value = it.products.map { productId ->
                    Product.valueOf(productId).ordinal
                }.toList() to token

            }

            // Consuming lets the same one-time product be bought again.
            billingClient.consumeAsync(consumeParams, listener)
        }

    }

    /**
     * The outcome is delivered to onPurchasesUpdated, since the client was built with this as its
     * listener.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        if (!billingClient.isReady) {
            log("BillingClient 준비되지 않음")
        }
        log("BillingClient 준비")
        billingClient.launchBillingFlow(activity, params)
    }

    /**
     * Does not touch billingConnectionState, so a caller's flag is left as it was.
     */
    fun terminateBillingConnection() {
        log("Terminating end connection")
        billingClient.endConnection()
    }

}
