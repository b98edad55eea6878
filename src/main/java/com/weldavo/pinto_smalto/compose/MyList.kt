/*
 * Shows a scrollable history list for one of three stages (구매_목록, 판매_목록, 즐겨찾기) and draws one
 * ItemEach row per entry. Both composables get their view models from the activity-level
 * ViewModelStoreOwner returned by cxt(), so the list and every row share the same VmHistoryList,
 * VmShopItem and VmShopItems instances. Tapping a row passes its proKey to VmShopItem.setShopItem.
 * 판매_목록 rows also offer a popup delete that calls both VmShopItems and VmHistoryList, and 즐겨찾기
 * rows toggle a like through VmShopItems.
 */
package com.weldavo.pinto_smalto.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import coil.compose.AsyncImage

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.모서리_둥글게
import com.weldavo.pinto_smalto.compose.each.모서리_둥근_외곽선
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProMy
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProMyBuy
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProMyLike
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProMySell
import com.weldavo.pinto_smalto.core.common.PintoTextMaker
import com.weldavo.pinto_smalto.core.companion.getThumbFromWebAddr
import com.weldavo.pinto_smalto.core.companion.calcGemForUI
import com.weldavo.pinto_smalto.core.companion.toDate
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.enums.HistoryType
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmHistoryList
import com.weldavo.pinto_smalto.core.view_model.VmShopItem
import com.weldavo.pinto_smalto.core.view_model.VmShopItems

import java.util.ArrayList

@Composable
fun 마이_목록(stage: Stage) {
    // The cast lets hiltViewModel scope to this owner rather than to the current navigation entry;
    // the cast throws if cxt() returns anything that is not a ViewModelStoreOwner.
    val act = cxt() as ViewModelStoreOwner
    val vmList = hiltViewModel<VmHistoryList>(act)
    val vmGood = hiltViewModel<VmShopItem>(act)
    // Any stage other than the three list stages falls back to the purchased flow, while the title
    // below falls back to 공백. The collected value is cast to ArrayList<ModelProMy>, and the screen
    // recomposes whenever the chosen flow emits.
    val items = when (stage) {
        Stage.구매_목록 -> vmList.purchased
        Stage.판매_목록 -> vmList.sold
        Stage.즐겨찾기 -> vmList.liked
        else -> vmList.purchased
    }.collectAsState().value as ArrayList<ModelProMy>
    PintoScaffold(title = when (stage) {
        Stage.구매_목록 -> PintoLang.구매_목록
        Stage.판매_목록 -> PintoLang.판매_목록
        Stage.즐겨찾기 -> PintoLang.즐겨찾기
        else -> PintoLang.공백
    }) {
        // spacedBy adds 15dp between item blocks, and each block ends with its own 15dp spacer and
        // a divider. The vertical rhythm is therefore row, 15dp, divider, 15dp, next row.
        LazyColumn(contentPadding = PaddingValues(horizontal = 14.dp, vertical = 15.dp), verticalArrangement = Arrangement.spacedBy(15.dp)) {
            // No key is given, so each row's remembered state (isLiked, isSettingOn) is tied to
            // its position in the list, not to its proKey.
            items(items) { item ->
                ItemEach(stage = stage, data = item, onClick = {
                    vmGood.setShopItem(item.proKey, stage != Stage.구매_목록 && stage != Stage.판매_목록)
                })
                띄움_세로(15)

                HorizontalDivider(
                    color = PintoColor.글색_연연_E9E9E9.nowColor()
                )
            }
        }
    }
}

/** The label of the sales list's delete button. */
internal val deleteButtonLabel: @Composable RowScope.() -> Unit = { PintoText(PintoLang.삭제) }

/**
 * Lays out one history entry as a 100dp thumbnail box followed by a column holding the title, the
 * optional settings button, the gem price and a stage-specific footer. The whole row runs onClick
 * when tapped. The like and popup flags are local remembered state, while deletions and like
 * requests go through the shared view models.
 */
@Composable
fun ItemEach(stage: Stage, data: ModelProMy, onClick: () -> Unit) {
    // This resolves the same owner as 마이_목록, so deletions here act on the very VmHistoryList
    // instance whose flow feeds the list.
    val activityContext = cxt() as ViewModelStoreOwner
    val vmShopItems = hiltViewModel<VmShopItems>(activityContext)
    val vmList = hiltViewModel<VmHistoryList>(activityContext)

    // Starts as true, so a 즐겨찾기 row first shows ic_basket_on in 메인_컬러_FFAEAE. Only the like
    // callback below changes this value.
    var isLiked by remember { mutableStateOf(true) }
    // Holds the requested like state. It flips on every tap before the request is sent, and
    // isLiked copies it only when the callback runs.
    var likeUiUpdate by remember { mutableStateOf(true) }
    // Set by the settings icon and cleared either by dismissing the popup or by pressing delete.
    var isSettingOn by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .클릭(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        //썸네일
        Box(
            modifier = Modifier
                .size(100.dp)
                .모서리_둥글게()
                .모서리_둥근_외곽선(PintoColor.서치바_컬러_DBDBDB),
            contentAlignment = Alignment.Center
        ) {
            // Categories are matched against ResType ordinals, so reordering the ResType entries
            // changes which branch a stored cat selects. A cat that matches no branch leaves the
            // box showing only its rounded border.
            when (data.cat) {
                ResType.캐릭터.ordinal -> {
                    AsyncImage(model = data.resKey.getThumbFromWebAddr(), contentDescription = null)
                }

                // Background and event items use the same web thumbnail as characters.
                ResType.배경.ordinal, ResType.이벤트.ordinal -> {
                    AsyncImage(model = data.resKey.getThumbFromWebAddr(), contentDescription = null)
                }

                // Audio categories have no thumbnail, so a fixed music icon is shown instead.
                ResType.음악.ordinal, ResType.효과음.ordinal -> {
                    PintoIcon(resId = R.drawable.ic_music)
                }
            }

            // Any nonzero status covers the thumbnail with a translucent black layer and a stop
            // icon at the top start. This pairs with the 판매불가상품 footer shown for 판매_목록 rows.
            if (data.status != 0) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .모서리_둥글게()
                        .background(Color(0x80000000))
                        .padding(top = 7.dp),
                    contentAlignment = Alignment.TopStart) {
                    PintoIcon(resId = R.drawable.ic_goods_stop, modifier = Modifier.align(Alignment.TopStart))
                }
            }
        }
        띄움_가로(11)

        // This column fills the space left after the 100dp thumbnail and the 11dp gap.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // 상품명
                PintoText(text = data.title,
                    color = PintoColor.글색_진_4B4B4B,
                    fontSize = PintoDp.제목_16,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.size(191.dp, 48.dp),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                띄움_세로(4)

                // 설정 버튼
                if (stage == Stage.판매_목록) {
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The settings icon exists only in 판매_목록 rows, and tapping it opens the
                        // delete popup below.
                        PintoIcon(
                            resId = R.drawable.ic_setting_2,
                            modifier = Modifier
                                .size(24.dp)
                                .클릭 {
                                    isSettingOn = true
                                },
                            color = PintoColor.글색_진_4B4B4B
                        )
                        if (isSettingOn) {
                            // The popup is anchored to the top end of this Box and closes on
                            // outside dismissal by clearing isSettingOn.
                            Popup(alignment = Alignment.TopEnd,
                                onDismissRequest = { isSettingOn = false }) {
                                Button(
                                    modifier = Modifier.size(139.dp, 45.dp),
                                    onClick = {
                                        클릭 {
                                            // The popup flag is cleared first so the popup closes.
                                            // Then the same proKey goes to three calls, and the
                                            // history deletion uses HistoryType.판매 to match the
                                            // stage this button appears in.
                                            isSettingOn = false
                                            vmShopItems.상점_아이템_삭제(data.proKey)
                                            vmShopItems.deleteItemByKey(data.proKey)
                                            vmList.deleteItem(HistoryType.판매, data.proKey)
                                        }
                                    }
                                    , content = sharedDeleteButtonLabel
                                )
                            }
                        }
                    }
                }

            }
            띄움_세로(5)

            //가격
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                PintoIcon(resId = R.drawable.ic_gem)
                띄움_가로(6)
                // Shows the price formatted by calcGemForUI with true, next to the gem icon and in
                // 젬색.
                PintoText(
                    text = (data.price).calcGemForUI(true),
                    color = PintoColor.젬색, fontSize = PintoDp.제목_16,
                    fontWeight = FontWeight.Bold
                )
            }
            띄움_세로(5)

            //제작자
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                // The maker is read by casting data to the subtype of the list it came from:
                // ModelProMyBuy for 구매_목록 and ModelProMyLike for 즐겨찾기. weight(1f) lets the maker
                // text take the free width and pushes the trailing date or basket icon to the
                // row's end.
                if (stage != Stage.판매_목록) {
                    val maker = when(stage){
                        Stage.구매_목록-> (data as ModelProMyBuy).maker
                        Stage.즐겨찾기-> (data as ModelProMyLike).maker
                        else->""
                    }

                    PintoTextMaker(
                        maker,
                        modifier = Modifier.weight(1f),
                        size = PintoDp.평문_12
                    )
                }

                when (stage) {
                    Stage.구매_목록 -> {
                        // Formats buyTime with toDate and appends the literal 결제 suffix.
                        PintoText(text = "${(data as ModelProMyBuy).buyTime.toDate()} 결제" ,fontSize= PintoDp.평문_12, color = PintoColor.글색_연_9C9C9C)
                    }
                    Stage.즐겨찾기 -> {
                        PintoIcon(resId =if(isLiked)R.drawable.ic_basket_on else R.drawable.ic_basket_off,
                            modifier = Modifier.클릭{
                                // Example: both flags start true. The first tap sets likeUiUpdate
                                // to false and sends false, and when the callback runs isLiked
                                // becomes false, so the icon turns to ic_basket_off in
                                // 글색_통_7B7B7B. A second tap sends true again. If the callback
                                // never runs, the icon stays as it was even though likeUiUpdate
                                // has already flipped.
                                likeUiUpdate = !likeUiUpdate
                                vmShopItems.상점_아이템_찜하기(data.proKey, likeUiUpdate) {
                                    isLiked = likeUiUpdate
                                }
                            },
                            color = if(isLiked)PintoColor.메인_컬러_FFAEAE else PintoColor.글색_통_7B7B7B)
                    }
                    Stage.판매_목록->{
                        // A status of 0 shows the download count built from buyCnt. Any other
                        // status shows the reason icon with 판매불가상품, matching the thumbnail
                        // overlay.
                        with(data as ModelProMySell){
                            if(status==0){
                                PintoText(text = "${buyCnt}회 다운",fontSize= PintoDp.평문_12, color = PintoColor.글색_연_9C9C9C)
                            }else{
                                Row (horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
                                    PintoIcon(resId = R.drawable.ic_reason)
                                    띄움_가로(3)
                                    PintoText(text= PintoLang.판매불가상품, fontSize = PintoDp.평문_12, color = PintoColor.메인_컬러_FFAEAE)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }


        }
    }

}
