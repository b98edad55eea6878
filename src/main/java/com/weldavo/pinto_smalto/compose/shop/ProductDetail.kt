/*
 * Shows the detail screen for the shop item held by VmShopItem. The item's resources appear in a
 * swipeable pager with a page counter and an options popup, followed by the title, maker row, note
 * and tags. When the stage is the detail stage, a purchase bar is added. Its main button either
 * uses the resource on the current page, opens a gem payment confirmation, or opens a
 * not-enough-gems dialog. Confirming the payment leads to onPayment, which asks VmShopItems to buy
 * only the resources the user does not yet have and passes a PurchaseResultListener along.
 * PurchaseBar keeps its own favourite state and changes it only when the favourite action reports
 * success.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight.Companion.Medium
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.SimpleFlowRow
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.가로전체
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.배경색
import com.weldavo.pinto_smalto.compose.each.작은_얼굴
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelPro
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProBuy
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProRes
import com.weldavo.pinto_smalto.core.bean.notify.NotifyDealsCommon
import com.weldavo.pinto_smalto.core.common.PintoConfirmationDialog
import com.weldavo.pinto_smalto.core.common.PintoGemAction
import com.weldavo.pinto_smalto.core.common.PintoTextMaker
import com.weldavo.pinto_smalto.core.common.SimpleLackOfGemDialog
import com.weldavo.pinto_smalto.core.companion.buildStringWithGem
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.companion.toDate
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoColor.글색_연_9C9C9C
import com.weldavo.pinto_smalto.core.enums.PintoColor.글색_연연_E9E9E9
import com.weldavo.pinto_smalto.core.enums.PintoColor.글색_진_4B4B4B
import com.weldavo.pinto_smalto.core.enums.PintoColor.글색_통_7B7B7B
import com.weldavo.pinto_smalto.core.enums.PintoColor.메인_컬러_FFAEAE
import com.weldavo.pinto_smalto.core.enums.PintoColor.핀토_글씨_White
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoDp.띄우기_5
import com.weldavo.pinto_smalto.core.enums.PintoDp.모서리_둥글게_5
import com.weldavo.pinto_smalto.core.enums.PintoDp.제목_18
import com.weldavo.pinto_smalto.core.enums.PintoDp.평문_12
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmBan
import com.weldavo.pinto_smalto.core.view_model.VmHistoryList
import com.weldavo.pinto_smalto.core.view_model.VmResList
import com.weldavo.pinto_smalto.core.view_model.VmShopItem
import com.weldavo.pinto_smalto.core.view_model.VmShopItems
import com.weldavo.pinto_smalto.core.view_model.VmUser

import java.util.HashSet

/**
 * Builds the whole screen from the user, item and purchase state. stage only decides whether the
 * purchase bar is shown. The two dialogs are composed in every stage but open only through their
 * flags.
 */
@Composable
fun 상품_상세페이지(
    stage: Stage,
    vmUser: VmUser
) {
    // Every view model here is looked up against the same owner, cast from cxt(). A lookup of the
    // same type against that owner returns the same instance. The cast throws if cxt() is not a
    // ViewModelStoreOwner.
    val vmShopItems = hiltViewModel<VmShopItems>(cxt() as ViewModelStoreOwner)
    val vmHistoryList = hiltViewModel<VmHistoryList>(cxt() as ViewModelStoreOwner)
    val vmShopItem = hiltViewModel<VmShopItem>(cxt() as ViewModelStoreOwner)
    val vmBan = hiltViewModel<VmBan>(cxt() as ViewModelStoreOwner)

    val um = vmUser.usr.collectAsState().value
    // Every field of item used below comes from this snapshot, and the screen recomposes when
    // shopItem emits a new value.
    val item = vmShopItem.shopItem.collectAsState().value

    val isOptionOpen = remember { mutableStateOf(false) } // 옵션창 열고닫고
    val scroll = rememberScrollState()
    val showConfirmDialog = remember { mutableStateOf(false) }
    val showLackOfGemDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    val vmResList: VmResList = hiltViewModel(cxt() as ViewModelStoreOwner)
    val clickAction = vmResList.clickAction.collectAsState().value

    // The page count is read lazily from item.res.size, so the pager follows a new item. With no
    // resources the pager has no pages, but the counter still shows "1 / 0" because currentPage is
    // 0.
    val pagerState = rememberPagerState(pageCount = { item.res.size })
    // Until the data store emits, the set is an empty HashSet, so a paid item counts as not usable
    // on the first frames.
    val userBoughtProKeysSet = vmUser.dataStoreManager.getBoughtProKeys().collectAsState(initial = HashSet()).value
    // A price of 0 makes the item usable even when no keys have been bought.
    val isCanUse = userBoughtProKeysSet.contains(item.proKey) || item.price == 0
    // Only resources whose isHave is false are sent for purchase. For example, three resources
    // with one already owned give two keys. The same keys and resources also go to
    // PurchaseResultListener.
    val onPayment: () -> Unit = {
        val buyKeys = arrayListOf<Long>()
        val buyResults = arrayListOf<ModelProRes>()
        item.res.filter { !it.isHave }.forEach {
            // Both lists are filled in one loop, so index i in each refers to the same resource.
            buyKeys.add(it.key)
            buyResults.add(it)
        }

        vmShopItems.상점_아이템_구매하기(
            ModelProBuy(proKey = item.proKey, resKeys = buyKeys),
            NotifyDealsCommon(um.name, item.title, item.price),
            PurchaseResultListener(vmHistoryList, item, vmUser, buyKeys, vmResList, buyResults)
        )
    }

    // 물리적 뒤로가기 버튼 동작
    BackHandler {
        // All three steps run on each system back press while this screen is composed. The item is
        // cleared and audio stopped before the back stack is popped.
        vmShopItem.clearShopItem()
        vmShopItems.stopAudio()
        navCon.popBackStack()
    }

    PintoScaffold(
        title = PintoLang.상품_상세,
        actions = {
            PintoGemAction(um.gem)
            띄움_가로(10)
            PintoIcon(R.drawable.ic_setting_2,
                Modifier
                    .size(48.dp)
                    .padding(10.dp)
                    .클릭(remember { { isOptionOpen.value = true } }),
                PintoColor.글색_진진_202020
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .배경색()
            ) {
                // As the only weighted child, this column takes all height left after the purchase
                // bar's fixed height, whatever the weight's value, and scrolls what does not fit.
                Column(
                    Modifier
                        .weight(0.9f)
                        .verticalScroll(scroll)
                ) {
                    // The pager, the page counter and the options popup are stacked in this one
                    // box, so the counter and popup draw over the pager.
                    Box(Modifier.가로전체(480)) {
                        // Each page is drawn by a new ProductPagerPage built from the current
                        // item, calling its Page extension with the page index.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxWidth(),
                            pageSize = PageSize.Fill,
                            pageSpacing = 띄우기_5.dp()
                        ) { page: Int ->
                            with(ProductPagerPage(item, vmShopItems, pagerState)) { Page(page) }
                        }

                        // 페이지 번호 표시
                        PintoText(
                            text = "${pagerState.currentPage + 1} / ${item.res.size}",
                            Modifier
                                .padding(0.dp, 0.dp, 14.dp, 7.dp)
                                .align(Alignment.BottomEnd)
                                .width(58.dp)
                                .clip(CircleShape)
                                .배경색(글색_통_7B7B7B),
                            color = 핀토_글씨_White
                        )

                        // The popup is composed only while the flag is true. Dismissing it sets
                        // the flag to false, and MakerOptionButton receives the same flag.
                        if (isOptionOpen.value) {
                            Popup(
                                alignment = Alignment.TopEnd,
                                onDismissRequest = remember { { isOptionOpen.value = false } }
                            ) {
                                MakerOptionButton(item, um, isOptionOpen, vmHistoryList, vmBan)
                            }
                        }
                    }

                    띄움_세로(24)

                    Column(
                        modifier = 패딩_가로_14(Modifier),
                    ) {
                        Row(Modifier.fillMaxWidth()) {
                            // The title is limited to two lines.
                            PintoText(
                                item.title,
                                color = 글색_진_4B4B4B,
                                fontSize = 제목_18,
                                fontWeight = Medium,
                                textAlign = TextAlign.Start,
                                maxLines = 2,
                            )
                        }
                        띄움_세로(7)
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // Tapping the maker row stops any preview audio and opens the maker's page.
                            Row(
                                Modifier.클릭(OpenMakerInfoAction(vmShopItems, item, vmUser)),
                                verticalAlignment = Alignment.CenterVertically
                            ){
                                작은_얼굴(item.makerKey, 35)
                                띄움_가로(10)
                                // weight(1f) lets the maker name take the free width, so the date
                                // sits at the end of the row.
                                PintoTextMaker(item.maker, Modifier.weight(1f), fontWeight = Medium)
                                PintoText(
                                    text = item.lastTime.toDate(),
                                    color = 글색_연_9C9C9C,
                                    fontSize = 평문_12
                                )
                            }
                        }
                        띄움_세로(11)
                        HorizontalDivider(color = 글색_연연_E9E9E9.nowColor())
                        띄움_세로(11)
                        PintoText(item.note, textAlign = TextAlign.Start)
                        띄움_세로(15)
                        // Tags are laid out by ProductTags inside a wrapping row.
                        SimpleFlowRow(Modifier.fillMaxWidth(), Alignment.Start, 5.dp, 8.dp) {
                            ProductTags(item)
                        }
                        띄움_세로(20)
                    }
                }

                // In any other stage the content is shown without a purchase bar.
                if (stage == Stage.상품_상세) {
                    PurchaseBar(
                        isCanUse,
                        item,
                        {
                            // Which branch runs depends on ownership and the gem balance at tap
                            // time. A usable item stops audio and passes the key of the resource
                            // on screen: on page 2 of 3, currentPage is 1, so item.res[1].key is
                            // sent.
                            if (isCanUse) {
                                vmShopItems.stopAudio()
                                clickAction(listOf(item.res[pagerState.currentPage].key))
                            } else if (vmUser.usr.value.gem >= item.price) {
                                showConfirmDialog.value = true
                            } else {
                                showLackOfGemDialog.value = true
                            }
                        },
                        ToggleFavoriteAction(vmShopItems, item)
                    )
                }
            }

            PintoConfirmationDialog(
                showConfirmDialog,
                contents = buildStringWithGem(item.price, PintoLang.결제하시겠습니까.getLang()),
                onConfirm = GemPaymentAction(vmUser, item, onPayment, showConfirmDialog, showLackOfGemDialog),
                onCancel = CancelConfirmAction(showConfirmDialog),
                onDismiss = DismissConfirmAction(showConfirmDialog)
            )
            SimpleLackOfGemDialog(showLackOfGemDialog)
        }
    )
}

/**
 * Draws the fixed-height bottom bar with the purchase button and the favourite toggle. It only
 * calls back, leaving all purchase and favourite logic to the caller.
 */
@Composable
fun PurchaseBar(
    isCanUse: Boolean,
    item: ModelPro,
    onPurchaseItem: () -> Unit, // 구매하기
    onLikeItem: (Boolean, () -> Unit) -> Unit,
) {
    // like is the confirmed state shown by the icon, and requestedLike the last requested state. Both
    // are initialised once from item.like and are not reset if item changes later.
    val like = remember{ mutableStateOf(item.like) }
    val requestedLike = remember { mutableStateOf(item.like) }

    // The divider and the 55 dp row share this column's 55 dp height.
    Column(Modifier.height(55.dp)) {
        HorizontalDivider(color = 글색_연연_E9E9E9.nowColor())
        Row(
            modifier = 패딩_가로_14(Modifier).height(55.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The button is the only weighted child of the row, so it takes all width left after
            // the 9 dp gap and the 40 dp favourite box.
            TextButton(
                onClick = { onPurchaseItem() },
                modifier = Modifier
                    .weight(0.8f)
                    .height(40.dp),
                shape = RoundedCornerShape(모서리_둥글게_5.dp()),
                colors = ButtonDefaults.textButtonColors(containerColor = 메인_컬러_FFAEAE.nowColor()),
                contentPadding = PaddingValues(0.dp)
            ) {
                // The button shows a check icon when the item is usable, and otherwise the item's
                // price in gems.
                if(isCanUse) PintoIcon(R.drawable.ic_select_color)
                else PintoGemAction(item.price, false, PintoDp.제목_20, PintoColor.흰글씨)
            }
            띄움_가로(9)
            Box(modifier = Modifier
                .size(40.dp)
                .클릭 {
                    // requestedLike is set at once to the opposite of like, but like copies it only when
                    // onSuccess is called. If a request never succeeds, the icon keeps its old
                    // state, and the next tap again sends the opposite of like.
                    requestedLike.value = !like.value
                    // The caller receives the requested state and a callback, and calling that
                    // callback is the only way the icon changes.
                    onLikeItem(requestedLike.value) { like.value = requestedLike.value }
                },
                contentAlignment = Alignment.Center) {
                // The icon image and its tint both follow the confirmed like state, not the
                // requested one.
                PintoIcon(
                    if(like.value) R.drawable.ic_basket_on else R.drawable.ic_basket_off,
                    Modifier.size(20.dp),
                    if(like.value) 메인_컬러_FFAEAE else 글색_통_7B7B7B,
                )
            }
        }
    }
}
