/*
 * Builds the purchase list rows inside a LazyColumn, acting as the content lambda passed to it.
 * When event entries exist, it adds a heading, one event card per entry and a divider, then always
 * adds one row per normal product. Each event entry is matched to a store product through its sku.
 * Tapping a card or row hands that ProductDetails and the activity to vmBilling.buy.
 */
package com.weldavo.pinto_smalto.compose

import android.app.Activity

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.android.billingclient.api.ProductDetails
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.core.bean.model.ModelGemShopEvent
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.Product
import com.weldavo.pinto_smalto.core.view_model.VmBilling

class BillingListLambda(
    private val eventValueList: SnapshotStateList<ModelGemShopEvent>,
    private val normalProductList: List<ProductDetails>,
    private val eventProductList: List<ProductDetails>,
    private val vmBilling: VmBilling,
    private val activity: Activity
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // With no event entries, the heading, the event cards and the trailing divider are all
        // skipped.
        if (eventValueList.isNotEmpty()) {
            lazyColumn.item {
                Text(
                    text = "이벤트 상품",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            lazyColumn.items(eventValueList) { event ->
                val productList: ArrayList<ProductDetails> = arrayListOf()
                for (product in eventProductList) {
                    // sku is an index into Product's declaration order; that entry's name must
                    // equal the store productId.
                    if (product.productId == Product.values()[event.sku].name) {
                        productList.add(product)
                    }
                }
                // Only productList[0] is used for both the price and the purchase, so at least one
                // eventProductList entry must match the sku. A missing one-time offer shows the
                // literal text "null" as the price.
                EventProductItem(event.timeLimit, event.amount,
                    productList[0].oneTimePurchaseOfferDetails?.formattedPrice ?: "null", event.bannerImgUrl
                ) {
                    vmBilling.buy(productList[0], activity)
                }
                띄움_세로(10)
            }
            lazyColumn.item {
                HorizontalDivider(modifier = Modifier.heightIn(10.dp))
            }
        }
        lazyColumn.items(normalProductList) { product ->
            NormalProductItem(product.name, product.oneTimePurchaseOfferDetails?.formattedPrice ?: "null", Product.valueOf(product.productId).num) {
                log(product, "구매 아이템")
                vmBilling.buy(product, activity)
            }
            HorizontalDivider(color = PintoColor.글색_연연_E9E9E9.nowColor())
        }
    }
}
