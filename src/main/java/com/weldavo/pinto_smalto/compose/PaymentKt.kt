/*
 * Builds the screen for buying in-app gem products. 결제 reads products, the connection state and
 * the purchase state from VmBilling, and the user from VmUser. It splits the Google Play product
 * details into event and normal lists and shows both in one LazyColumn. Each event row pairs an
 * entry of VmBilling.eventProductList with an event product at the same index. EventProductItem
 * uses the remaining days and remaining purchases to decide whether the row shows and whether it
 * can be tapped. Taps on either kind of row go to vmBilling.buy with the current Activity, and the
 * billing UI state then drives a spinner dialog, toasts and back-press blocking.
 */
package com.weldavo.pinto_smalto.compose

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.모서리_둥근_배경
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.core.common.PintoGemAction
import com.weldavo.pinto_smalto.core.common.PintoLoading
import com.weldavo.pinto_smalto.core.companion.calcGemForUI
import com.weldavo.pinto_smalto.core.companion.calcLimitDay
import com.weldavo.pinto_smalto.core.companion.cutString
import com.weldavo.pinto_smalto.core.companion.getFormattedPrice
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.companion.toast
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmBilling
import com.weldavo.pinto_smalto.core.view_model.VmUser

/**
 * Takes VmUser from the caller, which supplies the balance shown in the action button and is
 * passed on when gems are granted. VmBilling comes from hiltViewModel.
 */
@Composable
fun 결제(vmUser: VmUser) {
    val vmBilling: VmBilling = hiltViewModel()
    val usr = vmUser.usr.collectAsState().value
    // The cast throws if the composition is not hosted in an Activity context; vmBilling.buy needs
    // the Activity to launch the purchase flow.
    val activity = LocalContext.current as Activity
    val productsForSale by vmBilling.productsForSaleFlows.collectAsState(initial = emptyMap())
    val connection = vmBilling.billingConnectionStateFlow.collectAsState().value
    // -10000 is only the placeholder used until gemFlow emits. The Loading branch below checks for
    // it, so gems are not granted before a real value arrives.
    val gem = vmBilling.gemFlow.collectAsState(initial = -10000).value

    // sortedBy places products without one-time offer details first, because a null price compares
    // lower. For example, prices of 3,900,000 micros, null and 1,200,000 micros come out as null,
    // 1,200,000, 3,900,000.
    val products = productsForSale
        .values
        .toList()
        .sortedBy { it.oneTimePurchaseOfferDetails?.priceAmountMicros }

    //Separate ProductDetails by downloaded from Google Play
    val eventProductList = products.filter { item -> item.productId.contains("first") || item.productId.contains("gem") }
    // The two filters are independent. An id such as pinto_gem_1 lands in both lists, gem_10 only
    // in the event list, and pinto_10 only in the normal list.
    val normalProductList = products.filter { item -> item.productId.contains("pinto_") }
    // Holds the timeLimit, amount and bannerImgUrl for each entry. An entry may be null, which the
    // row code handles with safe calls and an empty banner.
    val eventValueList = vmBilling.eventProductList

    products.log("프로덕트 리스트")
    eventProductList.log("이벤트 상품 리스트")
    normalProductList.log("일반 상품 리스트")

    // Keyed on the filtered list, so the event data reloads whenever the event products change. It
    // is not loaded while none have arrived.
    LaunchedEffect(eventProductList) {
        if (eventProductList.isNotEmpty())
            vmBilling.loadEventProductList()
    }

    // Takes every back press on this screen. It pops the back stack only when neither isPay nor
    // isLoading is set; otherwise the press is swallowed and the screen stays.
    BackHandler {
        vmBilling.uiState.value.log("결제 백핸들러")
        with (vmBilling.uiState.value as VmBilling.BillingUiState) {
            if (!isPay && !isLoading) {
                navCon.popBackStack()
            }
        }
    }

    PintoScaffold(title = PintoLang.젬,
        floatingActionButton = {
            PintoGemAction(usr.gem, false)
        }
    ) {
        // Until the billing connection is up, only the loading view is shown, so no product can be
        // bought.
        if (!connection)
            PintoLoading(modifier = Modifier.fillMaxSize(), text = PintoLang.결제_로딩.getLang())
        else {
            val uiState = vmBilling.uiState.value
            // The dialog stays in the composition only while the state is Loading and goes away as
            // soon as the state changes.
            if (uiState == VmBilling.BillingUiState.Loading) {
                PurchaseProcessing (
                    onDismissRequest = ResetBillingStateAction(vmBilling)
                )
                //Update gem when the purchase completes.
                if (gem != -10000)
                    // This effect is keyed on gem, so it runs once for each new gem value while
                    // the state is Loading. It grants the gems and then shows the success state.
                    LaunchedEffect(gem) {
                        with(GrantGemsAndShowSuccess(vmUser, gem, vmBilling)) { invoke() }
                    }
            }
            else if (uiState == VmBilling.BillingUiState.Success)
                (gem.calcGemForUI() + " ${PintoLang.젬_충전_완료.getLang()}").toast()
            else if (uiState is VmBilling.BillingUiState.Error) {
                // Shows a generic error toast and logs the full error state for diagnosis.
                PintoLang.오류.toast()
                vmBilling.uiState.value.log()
            }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                //Show Event ProductDetails List
                item {
                    // Header for the event section. It is shown even when there are no event
                    // products.
                    ProductHeader(title = PintoLang.선물_받으세요.getLang())
                }

                // Entries are paired by position: entry i of eventValueList goes with entry i of
                // eventProductList. eventProductList must be at least as long whenever the
                // price or the click is used.
                items(eventValueList.size) { i ->
                    val itemDetail = eventValueList[i]
                    // timeLimit drives both the row's visibility and the D-day badge.
                    val time = itemDetail?.timeLimit
                    // amount drives the count badge and whether the row accepts taps.
                    val remain = itemDetail?.amount

                    EventProductItem(
                        timeLimit = time,
                        amount = remain,
                        formattedPrice = eventProductList[i].getFormattedPrice().toString(),
                        banner = itemDetail?.bannerImgUrl ?: "",
                        onClick = {
                            vmBilling.buy(eventProductList[i], activity)
                        }
                    )

                    // Added after every event entry, even when EventProductItem draws nothing for
                    // an expired event.
                    Spacer(Modifier.size(20.dp))
                }

                item {
                    Spacer(Modifier.size(16.dp))
                    // Second header, separating the normal gem products from the event banners
                    // above.
                    ProductHeader(title = PintoLang.핀토_젬_리스트.getLang())
                    Spacer(Modifier.size(16.dp))
                }

                //Show Normal ProductDetails List
                items(normalProductList.size) { i ->
                    NormalProductItem(
                        productName = normalProductList[i].title.cutString(),
                        priceString = normalProductList[i].getFormattedPrice().toString(),
                        totalPrice = normalProductList[i].oneTimePurchaseOfferDetails?.priceAmountMicros?.toInt() ?: 100000,
                        onClick = {
                            vmBilling.buy(normalProductList[i], activity)
                        }
                    )
                    // Keeps normal rows slightly apart; each row adds its own vertical padding.
                    Spacer(Modifier.size(5.dp))
                }
            }
        }
    }
}

/**
 * Spinner dialog shown while a purchase is in progress. With both dismiss options off, back
 * presses and outside taps do not close it, so the user waits for the billing state to change.
 */
@Composable
private fun PurchaseProcessing(
    onDismissRequest: () -> Unit
) {
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ){
        // fillMaxWidth combined with center alignment keeps the spinner in the middle of the
        // dialog window.
        Box(modifier = Modifier
            .fillMaxWidth()) {
            CircularProgressIndicator(
                color = PintoColor.포인트_컬러.nowColor(),
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * Renders one event banner row with optional badges and a price button. Nothing is composed once
 * the event has expired.
 */
@Composable
fun EventProductItem(
    timeLimit: Long?,
    amount: Int?,
    formattedPrice: String,
    banner: String,
    onClick: () -> Unit
) {
    // Days left as computed by calcLimitDay. It is null when the product has no time limit, and
    // such a product stays visible with no badge.
    val remainTime = timeLimit?.calcLimitDay()
    // An amount of 0 keeps the row visible with a count badge of 0 but turns off taps. An amount
    // of null or 3 lets the row be tapped.
    val enabled = calcEnabledEventProduct(amount)

    // A remaining time of 0 or less hides the whole row; null or 5 shows it.
    if (calcVisibleEventProduct(remainTime)) {
        Box(
            modifier = Modifier
                .패딩_가로_14()
                .fillMaxWidth()
                .background(Color.Transparent, RoundedCornerShape(4))
                .clip(RoundedCornerShape(4))
                .클릭(
                    indication = ripple(),
                    enabled = enabled,
                    onClick = { onClick() }
                ),
            contentAlignment = Alignment.TopStart // Allows positioning badges
        ) {
            // 1. Main Background Image
            AsyncImage(
                model = banner,
                contentDescription = "banner",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillWidth
            )

            // 2. Time Remaining Badge (Left)
            if (remainTime != null && remainTime < 365) {
                // The D-day badge appears only under 365 days. A product with 400 days left is
                // shown without it, and one with 7 days left shows D-7.
                EventProductInfoBox(
                    text = "D-$remainTime",
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .background(
                            PintoColor.배너_정보_컬러.nowColor(),
                            RoundedCornerShape(topEnd = 5.dp, bottomEnd = 5.dp)
                        )
                        .align(Alignment.TopStart) // Keep Left
                        .padding(horizontal = 14.dp, vertical = 2.dp)
                )
            }

            // A null amount means no purchase limit, so no count badge is drawn.
            if (amount != null) {
                // Display Purchase Amount (Right)
                EventProductInfoBox(
                    text = "${amount}${PintoLang.회.getLang()}",
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .background(
                            PintoColor.서브_컬러_40BDF4.nowColor(),
                            RoundedCornerShape(topStart = 5.dp, bottomStart = 5.dp)
                        )
                        .align(Alignment.TopEnd) // Move to Right
                        .padding(horizontal = 14.dp, vertical = 2.dp)
                )
            }

            // 4. Buy Button (Bottom Right)
            EventProductButtonImage(
                text = formattedPrice,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 5.dp, bottom = 5.dp)
            )
        }
    }
}

// An event product can be bought while it has no purchase limit or some purchases remain
private fun calcEnabledEventProduct(amount: Int?): Boolean = amount == null || amount > 0

// An event product is shown while it has no time limit or days remain
private fun calcVisibleEventProduct(dDay: Long?): Boolean = dDay == null || dDay > 0

/**
 * The default padding lines the title up with the 14dp horizontal inset of the event rows. Long
 * titles are cut to one line.
 */
@Composable
internal fun ProductHeader(
    title: String,
    paddingValues: PaddingValues = PaddingValues(start = 14.dp, top = 0.dp, end = 14.dp, bottom = 8.dp),
) {
    PintoText(
        text = title,
        modifier = Modifier.fillMaxWidth().padding(paddingValues),
        color = PintoColor.글색_진_4B4B4B,
        fontSize = PintoDp.제목_18,
        textAlign = TextAlign.Start,
        maxLines = 1
    )
}

/**
 * The caller's modifier is applied first, so its alignment and padding position the fixed 120 by
 * 40 dp box inside the banner.
 */
@Composable
fun EventProductButtonImage(text: String, modifier: Modifier) {
    Box(
        modifier = modifier
            .size(width = 120.dp, height = 40.dp)
            .background(
                color = PintoColor.메인_컬러_FFAEAE.nowColor(),
                shape = RoundedCornerShape(8)
            ),
        contentAlignment = Alignment.Center
    ) {
        PintoText(
            text = text,
            color = PintoColor.핀토_글씨_White,
            fontSize = PintoDp.제목_20,
            maxLines = 1
        )
    }
}

/**
 * Badge with a fixed 24dp height. Its colour, shape, side and inner padding all come from the
 * caller's modifier.
 */
@Composable
private fun EventProductInfoBox(text: String, modifier: Modifier) {
    Box(
        modifier = modifier.height(24.dp),
        contentAlignment = Alignment.Center
    ) {
        PintoText(
            text = text,
            color = PintoColor.핀토_글씨_White,
            fontSize = PintoDp.제목_15
        )
    }
}

/**
 * A tap anywhere on the row calls onClick. The row shows the gem icon, the product title and a
 * rounded price label.
 */
@Composable
fun NormalProductItem(
    productName: String,
    priceString: String,
    totalPrice: Int,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .클릭 { onClick() }
            .padding(vertical = 10.dp, horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        //Gem Icon
        PintoIcon(resId = R.drawable.ic_gem, modifier = Modifier.size(24.dp))
        띄움_가로(5)
        PintoText(text = productName)

        // Takes all leftover width, so the price label sits at the row's right edge whatever the
        // name length.
        Spacer(modifier = Modifier.weight(1f))

        // Price label
        PintoText(
            text = priceString,
            color = PintoColor.핀토_글씨_White,
            //Price 글씨색
            modifier = Modifier
                .모서리_둥근_배경(bc = PintoColor.메인_컬러_진_EE9F9F)
                .defaultMinSize(minWidth = 96.dp)
                .padding(
                    horizontal = PintoDp.마진_14.dp(),
                    vertical = 8.dp
                )
        )
    }
}
