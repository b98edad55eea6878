/*
 * Builds the shop screen and its product grid in Compose. 상점_메인2 gets two Hilt view models scoped
 * to the owner from cxt(), and collects the item list, loading state and bought product keys. On
 * first entry it loads search history and, if the list is empty, the first batch of items. It then
 * places a drawer, an app bar and the search content around that state. 상품들2 draws the items in an
 * adaptive grid and asks for more when scrolled to the end. ItemEach and ResourceCountBox draw
 * each card, and DefaultAppBar is a title bar whose menu icon opens a drawer.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.isScrolledToEnd
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.모서리_둥근_외곽선
import com.weldavo.pinto_smalto.compose.each.모서리_둥글게
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.core.bean.model.EntitySearchKeywordType
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProKeyword
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProList2
import com.weldavo.pinto_smalto.core.common.PintoScaffold
import com.weldavo.pinto_smalto.core.common.괄호_숫자
import com.weldavo.pinto_smalto.core.companion.calcGemForUI
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.FreeType
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.utils.LoadingHelper
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.view_model.VmShopItem
import com.weldavo.pinto_smalto.core.view_model.VmShopItems
import com.weldavo.pinto_smalto.core.view_model.VmUser

import kotlinx.coroutines.launch

@Composable
fun 상점_메인2(vmUser: VmUser, vmPlaza: VmPlaza, page: Int) {
    // page is used as an ordinal into ResType, so it must be between 0 and the number of constants
    // minus one, or this throws.
    val resType = ResType.values()[page]
    // Both view models are scoped to the owner cxt() returns, not to this screen, so their state
    // can outlive it; the cast throws if that object is not a ViewModelStoreOwner.
    val vmShopItems: VmShopItems = hiltViewModel(cxt() as ViewModelStoreOwner)
    val vmShopItem: VmShopItem = hiltViewModel(cxt() as ViewModelStoreOwner)
    val shopItems = vmShopItems.shopItems.collectAsState().value
    val loadingUiState = vmShopItems.loadingUiState.collectAsState().value
    // rememberSaveable keeps the query and the FreeType choice across configuration changes; the
    // option starts at the first declared constant.
    val searchText = rememberSaveable { mutableStateOf("") }
    val option = rememberSaveable { mutableStateOf(FreeType.values()[0]) }
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // Starts as an empty set until the data store emits, so no card shows the purchase mark before
    // then.
    val boughtPros = vmUser.dataStoreManager.getBoughtProKeys().collectAsState(initial = hashSetOf()).value
    // Keyed on Unit, so it runs once each time the screen enters composition, and it reads
    // shopItems as captured at that moment: if the shared view model still holds items, no new
    // load starts.
    LaunchedEffect(Unit) {
        // 검색 기록 불러오기
        vmPlaza.검색_기록(EntitySearchKeywordType.상품)

        // 상품 목록이 비어 있으면 불러오기
        if (shopItems.isEmpty()) {
            val keyword = ModelProKeyword(showAdult = vmUser.showAdultGame.value, maxCount = page)
            vmShopItems.loadShopItems(keyword)
        }
    }

    // clear runs on the long-lived view model before the back stack is popped, since the view
    // model is not tied to this screen.
    BackHandler {
        vmShopItems.clear()
        navCon.popBackStack()
    }

    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            마이핀토(page, drawerState)
        }) {
        PintoScaffold(
            topBar = {
                ShopAppBarContent(drawerState, vmShopItems)()
            },
        ) { paddingValues ->
            ShopSearchContent(
                searchText,
                vmPlaza,
                resType,
                shopItems,
                loadingUiState,
                boughtPros,
                scope,
                vmShopItems,
                option,
                vmUser,
                page,
                vmShopItem
            )(paddingValues)
        }
    }
}

@Composable
internal fun 상품들2(
    cat: ResType,
    pagingItem: List<ModelProList2>,
    loadingUiState: LoadingHelper.LoadingUiState?,
    boughtPros: HashSet<Long>,
    onLoadMore: (Int) -> Unit, onClickItem: (Long) -> Unit
) {
    // Keyed on pagingItem, so a new list instance replaces the held value; the size read later
    // comes from this list.
    val realItem = remember(pagingItem) { derivedStateOf { pagingItem } }
    val scrollState = rememberLazyGridState()


    // derivedStateOf makes endOfList change only when the boolean flips, not on every scroll
    // offset change.
    val endOfList by remember {
        derivedStateOf {
            scrollState.isScrolledToEnd()
        }
    }

    // 목록 끝까지 스크롤되면 현재 개수를 넘겨 다음 상품을 요청
    LaunchedEffect(endOfList) {
        if (endOfList)
            onLoadMore(realItem.value.size)
    }

    // Adaptive fits as many columns of at least 105dp as the width allows: with 332dp usable and
    // 2dp spacing, (332 + 2) / (105 + 2) gives 3 columns.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(105.dp),
        modifier = Modifier.fillMaxSize(),
        state = scrollState,
        contentPadding = PaddingValues(horizontal = PintoDp.마진_14.dp()),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        items(realItem.value) { item ->
            ShopGridItemContent(item, cat, boughtPros, onClickItem)
        }
        // One trailing cell after all products holds the spinner, so it shows below the last row
        // while loading.
        item(span = ShopGridItemSpan) {
            LoadingItem(loadingUiState)
        }
    }
}

@Composable
private fun ShopGridItemContent(item: ModelProList2, cat: ResType, boughtPros: HashSet<Long>, onClickItem: (Long) -> Unit) {
    // The thumbnail lambda is run with the card's BoxScope as receiver, and the purchase mark is
    // shown when the item's proKey is in boughtPros.
    ItemEach(
        { ShopThumbnailContent(item, cat)(this) },
        item.title,
        item.price,
        item.resCnt,
        item.proKey in boughtPros,
        ShopItemClickAction(onClickItem, item)
    )
}

@Composable
private fun LoadingItem(loadingUiState: LoadingHelper.LoadingUiState?) {
    // A null state or a state that is not loading leaves the trailing cell empty.
    if (loadingUiState?.isLoading() == true)
        Box(Modifier.fillMaxWidth().padding(14.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = PintoColor.메인_컬러_FFAEAE.nowColor())
        }
}

@Composable
private fun ItemEach(thumb: @Composable BoxScope.() -> Unit, title: String, price: Int, resCnt: Int, isBuy: Boolean, clickAction: () -> Unit) {
    Column(
        Modifier
            .클릭 { clickAction() }
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A width to height ratio of 0.618034 makes the thumbnail taller than wide: a 105dp wide
        // cell gets about 170dp of height.
        Box(
            모서리_둥글게(Modifier.aspectRatio(0.618034f))
                .모서리_둥근_외곽선(PintoColor.서치바_컬러_DBDBDB),
            contentAlignment = Alignment.Center
        ) {
            // The thumbnail is drawn first, so the count badge drawn after it sits on top at the
            // bottom end.
            thumb()
            ResourceCountBox(resCnt, Modifier.align(Alignment.BottomEnd))
        }
        6.띄움_세로()

        PintoText(
            title,
            Modifier.width(160.dp),
            PintoColor.글색_진_4B4B4B,
            textAlign = TextAlign.Start,
            maxLines = 2
        )
        5.띄움_세로()
        Row(
            Modifier.width(160.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The purchase icon is shown before the gem only when the item is already bought.
            if (isBuy)
                PintoIcon(
                    R.drawable.ic_purchase,
                    Modifier.size(16.dp),
                    PintoColor.메인_컬러_FFAEAE
                )
            PintoIcon(R.drawable.ic_gem, Modifier.size(16.dp))
            PintoText(price.calcGemForUI(true), fontWeight = FontWeight.Bold, color = PintoColor.젬색)
        }
    }
}

@Composable
private fun ResourceCountBox(resCnt: Int, modifier: Modifier) {
    // The badge appears only for two or more resources: 7 shows "7", and anything from 100 up,
    // such as 150, shows "99+".
    if (resCnt > 1) {
        Box(
            modifier
                .padding(bottom = 10.dp)
                .size(35.dp)
                .background(Color.Black.copy(alpha = 0.7f)),
            contentAlignment = Alignment.TopStart
        ) {
            // The text's own Center alignment overrides the box's TopStart content alignment.
            PintoText(
                if (resCnt < 100) resCnt.toString() else "99+",
                Modifier.align(Alignment.Center),
                PintoColor.핀토_글씨_White
            )
        }
    }
}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DefaultAppBar(drawerState: DrawerState, totalCount: Int) {
    // drawerState.open is a suspend function, so the click handler needs a coroutine scope to
    // launch it.
    val scope = rememberCoroutineScope()
    val appBarColor = PintoColor.배경_앱바_White.nowColor()
    TopAppBar(
        title =
        {
            괄호_숫자(totalCount, sz = PintoDp.제목_18) { }
        },
        navigationIcon = {
            PintoIcon(
                R.drawable.ic_3line_button,
                Modifier
                    .size(48.dp)
                    .클릭 { scope.launch { drawerState.open() } }
                    .padding(12.dp),
                PintoColor.글색_진_4B4B4B
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = appBarColor,
            navigationIconContentColor = contentColorFor(appBarColor),
            titleContentColor = contentColorFor(appBarColor),
            actionIconContentColor = contentColorFor(appBarColor)
        )

    )
}
