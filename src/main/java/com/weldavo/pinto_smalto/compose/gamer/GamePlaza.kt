/*
 * Builds a game's main page in Compose: a header with the cover, title, maker, age icon and
 * counters, five tabs over a horizontal pager, and a bottom bar that continues the saved episode.
 * Game, save and user data are collected from view model StateFlows, while remembered local flags
 * open the reset, cover image, report and ticket-choice dialogs. Tapping an episode goes to
 * 에피소드_클릭. For a paid episode it asks the view model for the ticket record and reads it through
 * getOwn, then uses a ticket, offers a choice of ticket, sends the user to buy one, or starts
 * play. Play starts through 게임_마당_게임시작, guarded by a shared isStarted flag.
 */
package com.weldavo.pinto_smalto.compose.gamer

import com.weldavo.pinto_smalto.compose.comment.연령제한_아이콘
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import coil.compose.AsyncImage
import com.weldavo.pinto_smalto.R
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.모서리_둥근_배경
import com.weldavo.pinto_smalto.compose.each.모서리_둥글게
import com.weldavo.pinto_smalto.compose.each.배경색
import com.weldavo.pinto_smalto.compose.each.가로전체
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.GetTabHeight
import com.weldavo.pinto_smalto.compose.each.리스트_다이얼로그
import com.weldavo.pinto_smalto.compose.each.리스트_다이얼로그2
import com.weldavo.pinto_smalto.compose.each.작은_얼굴
import com.weldavo.pinto_smalto.compose.each.탭_만능
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbs
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.list.ModelTicketUse
import com.weldavo.pinto_smalto.core.common.괄호_숫자
import com.weldavo.pinto_smalto.core.common.PintoTextTitleWithConclusion
import com.weldavo.pinto_smalto.core.common.PintoTextMaker
import com.weldavo.pinto_smalto.core.common.PintoConfirmationDialog
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.companion.changeNumberLength
import com.weldavo.pinto_smalto.core.enums.BanType
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.enums.item.AgeGrade
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.utils.AdManager
import com.weldavo.pinto_smalto.core.view_model.VmBan
import com.weldavo.pinto_smalto.core.view_model.VmGamer
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.view_model.VmUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf as intState
import androidx.lifecycle.viewModelScope
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.companion.toDate

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun 게임_마당(vmGamer: VmGamer, vmPlaza: VmPlaza, vmUser: VmUser) {
    val cxt = cxt()
    val vmBan : VmBan = hiltViewModel(cxt as ViewModelStoreOwner)
    val isChangedLike = remember { mutableStateOf(false) }
    val isChangedBookmark = remember { mutableStateOf(false) }
    val resetDlg = remember { mutableStateOf(false) }
    val showImgDlg = remember { mutableStateOf(false) }
    val showListDlg = remember { mutableStateOf(false) }
    val openChoiceTicketType = remember { mutableStateOf(false) }
    // -10000L means no episode is waiting for a ticket choice; the two ticket entries in the
    // choice dialog do nothing while it holds this value.
    val selectEpiKey = remember { mutableLongStateOf(-10000L) }
    // Shared with 게임_마당_게임시작. Once it is true, later start requests do nothing while this
    // remembered state lives.
    val isStarted = remember { mutableStateOf(false) }
    val usr = vmUser.usr.collectAsState().value
    val gm = vmGamer.gameModel.collectAsState().value
    val save = vmGamer.modelSave.collectAsState().value
    // The label order fixes the pager page numbers: 0 episodes, 1 event, 2 rating, 3 news, 4
    // characters; the `when` at the bottom of the page relies on these indices.
    val labels : List<@Composable () -> Unit> = listOf(
        { 괄호_숫자(gm.epis.size, sz = PintoDp.제목_16){ PintoText(PintoLang.에피소드.getLang()) } },
        { 괄호_숫자(gm.event.size, sz = PintoDp.제목_16){ PintoText(PintoLang.이벤트.getLang()) } },
        { PintoText(PintoLang.평점.getLang()) },
        { 괄호_숫자(gm.noticeCnt, sz = PintoDp.제목_16){ PintoText(PintoLang.소식.getLang()) } },
        { PintoText(PintoLang.캐릭터.getLang()) },
    )
    // The page count is read from the label list, so adding a label adds a page.
    val pagerState = rememberPagerState(pageCount = { labels.size })
    val listState = rememberLazyListState()
    // Index of the saved episode inside gm.epis, or -1 when there is none or it is not in the
    // list; rows compare against it to pick their highlight.
    var nowEpiIdx by remember { mutableIntStateOf(-1) }

    // Runs again whenever the save changes. It looks up the saved episode and scrolls to it: with
    // epis keyed 11, 12, 13 and nowEpi 13, the index is 2 and the list scrolls to item 2. Index 0
    // is not scrolled to, because the list already starts there.
    LaunchedEffect(save){
        nowEpiIdx = -1
        if(gm.epis.isNotEmpty() && save.nowEpi > 0){
            nowEpiIdx = gm.epis.indexOfFirst { it.epiKey == save.nowEpi }
            if(nowEpiIdx > 0)
                listState.scrollToItem(nowEpiIdx)
        }
        // The theme music call is made on every rerun, so each new save value asks the view model
        // to play gm.themeMusic again.
        vmGamer.playGameFrontMusic(gm.themeMusic)
    }
    // The block of a DisposableEffect must end in a DisposableEffectResult, so GameDisposeEffect
    // has to supply the onDispose result. Because the key is Unit, it is set up once and disposed
    // only when the page leaves composition.
    DisposableEffect(Unit) { GameDisposeEffect(vmGamer, isChangedLike, isChangedBookmark) }
    PintoScaffold(
        PintoLang.공백,
        actions = {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .모서리_둥근_배경()
                    .클릭 { navCon.navigate("후원_순위") }, contentAlignment = Alignment.Center
            ) { PintoIcon(R.drawable.ic_gem_donation, Modifier
                .padding(5.dp)
                .fillMaxSize(), PintoColor.글색_진_4B4B4B) }
            Box(modifier = Modifier
                .size(40.dp)
                .모서리_둥근_배경()
                .클릭(ShowResetDialogAction(resetDlg)), contentAlignment = Alignment.Center){
                PintoIcon(R.drawable.ic_re_game, Modifier
                    .padding(5.dp)
                    .fillMaxSize())
            }
            Box(modifier = Modifier
                .size(40.dp)
                .모서리_둥근_배경()
                .클릭(ShareGameAction(gm)), contentAlignment = Alignment.Center){
                PintoIcon(R.drawable.ic_share, Modifier
                    .padding(5.dp)
                    .fillMaxSize())
            }
            Box(modifier = Modifier
                .size(40.dp)
                .모서리_둥근_배경()
                .클릭(ShowListDialogAction(showListDlg)), contentAlignment = Alignment.Center){
                PintoIcon(R.drawable.ic_setting_2, color = PintoColor.글색_통_7B7B7B)
            }
        },
        bottomBar = {
            if (pagerState.currentPage == 0) {
                Box(modifier = Modifier
                    .가로전체(64)
                    .배경색(PintoColor.메인_컬러_FFAEAE)
                    .클릭 {
                        // 이어서 할 에피소드, 저장이 없으면 마지막 에피소드
                        val epi = if (save.nowEpi < 1) gm.epis.lastOrNull() else gm.getEpi(save.nowEpi)
                        // When there are no episodes lastOrNull gives null and the tap does
                        // nothing. getEpi may also return null for a save key that is not in the
                        // list.
                        if (epi != null) 에피소드_클릭(gm, vmGamer, openChoiceTicketType, selectEpiKey, save, isStarted, epi)
                    }, contentAlignment = Alignment.Center
                ) {
                    // The label follows the same choice as the click handler above and falls back
                    // to an empty string when no episode is found.
                    PintoText(
                        if(save.nowEpi < 1)
                            gm.epis.lastOrNull()?.title ?: ""
                        else
                            gm.getEpi(save.nowEpi)?.title ?: "",
                        Modifier, PintoColor.검은글씨, PintoDp.제목_15
                    )
                }
            }
        }
    ) { paddingValues -> Column {
        띄움_세로(15)
        Row(modifier = Modifier.가로전체(150).패딩_가로_14()){
            AsyncImage(
                model = PintoFile.게임_표지_썸네일.getUrl(gm.gameKey),
                contentDescription = null,
                modifier = Modifier
                    .size(105.dp, 150.dp)
                    .모서리_둥글게()
                    .클릭(ShowImageDialogAction(showImgDlg)),
                placeholder = painterResource(id = R.drawable.ic_basis_img_105x150),
                error = painterResource(id = R.drawable.ic_basis_img_105x150),
                contentScale = ContentScale.Crop
            )
            띄움_가로(10)
            // The text column keeps 48dp free on the right so the age icon at the top end and the
            // counters at the bottom end do not overlap the title.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 48.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // 게임이름
                    PintoTextTitleWithConclusion(gm.title, isEnd = if (gm.isEnd) 1 else 0)
                    Row(
                        Modifier.클릭(OpenMakerInfoAction(gm, vmUser)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        작은_얼굴(gm.makerKey, 25)
                        띄움_가로(5)
                        PintoTextMaker(gm.maker)
                    }
                }
                // ageGrade is used as an ordinal into AgeGrade, so it must lie within the enum's
                // range or the lookup throws. The icon is skipped while gameKey is not positive.
                if(gm.gameKey > 0) 연령제한_아이콘(
                    Modifier.align(Alignment.TopEnd),
                    AgeGrade.values()[gm.ageGrade])
                PintoRow(Modifier.align(Alignment.BottomEnd)) {
                    // Views, like, bookmark and comments; a toggled like or bookmark shows its
                    // changed count before anything is sent.
                    BottomInfoContent(gm, isChangedLike, isChangedBookmark)
                }
            }
        }
        // The tab row height is bounded between GetTabHeight(0) and GetTabHeight(1) dp.
        val tabModifier = Modifier
            .패딩_가로_14()
            .heightIn(
                GetTabHeight(0).dp,
                GetTabHeight(1).dp)
        val cp = pagerState.currentPage
        // The tab row only reads the current page; a tap is handed to PagerScrollCallback, built
        // from the same pager state.
        탭_만능(tabModifier, labels, cp, onClick = PagerScrollCallback(pagerState))
        HorizontalPager(state = pagerState,
            modifier = Modifier.패딩_가로_14()) { page ->
            val pageUsr = vmUser.usr.collectAsState().value
            // Bottom content padding equal to the scaffold's bottom inset keeps the last rows from
            // hiding under the continue bar.
            val listPadding = PaddingValues(bottom = paddingValues.calculateBottomPadding())
            when (page) {
                0 -> {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = listPadding
                    ) {
                        // Rows are keyed by epiKey, so each row's remembered ownership state stays
                        // with its episode. Compose rejects duplicate keys, so epiKey must be
                        // unique within gm.epis.
                        itemsIndexed(gm.epis, key = { _, o -> o.epiKey }){ i, e ->
                            val t = i == nowEpiIdx
                            // An episode counts as passed when its key is below the saved one:
                            // with nowEpi 12, key 11 is dimmed, key 12 is marked as current and
                            // key 13 is shown normally. This assumes keys increase in list order.
                            val b = save.nowEpi > e.epiKey
                            에피소드_아이템(gm, e, vmGamer, mine = t, archive = b){
                                에피소드_클릭(gm, vmGamer, openChoiceTicketType, selectEpiKey, save, isStarted, e)
                            }
                        }
                    }
                }
                1 -> IllustPage(gm.event)
                3 -> {
                    // Updates are requested when the news page is composed, and again only if the
                    // game key changes.
                    LaunchedEffect(gm.gameKey) { vmPlaza.getUpdates(gm.gameKey) }
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = listPadding
                    ) {
                        items(vmPlaza.gamShortModels.value){ 게임_업데이트_아이템(it) {} }
                    }
                }
                4 -> CharacterPage(gm.cast)
                else -> { }
            }
        }
    } }
    // 초기화를 물어보는 창
    if (resetDlg.value) {
        // Confirming does not reset at once. The rewarded ad is shown first, and only its callback
        // closes the dialog and clears the game progress. Cancel and dismiss just close it.
        PintoConfirmationDialog(
            isVisible = resetDlg,
            contents = PintoLang.초기화_질문.getLang(),
            onConfirm = {
                AdManager.showReward(cxt, usr.ad) {
                    resetDlg.value = false
                    vmGamer.resetGameProgress { }
                }
            },
            onCancel = { resetDlg.value = false },
            onDismiss = { resetDlg.value = false }
        )
    }
    if(showImgDlg.value){
        // Shows the full cover fitted to the dialog; tapping the image or dismissing the dialog
        // hides it.
        Dialog(onDismissRequest = { showImgDlg.value = false }) {
            AsyncImage(
                model = PintoFile.게임_표지.getUrl(gm.gameKey),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .모서리_둥글게()
                    .클릭(HideImageDialogAction(showImgDlg)),
                contentScale = ContentScale.Fit
            )
        }
    }
    // The settings list holds one entry, a report, which prepares a ban report of type game for
    // this game's key and title.
    리스트_다이얼로그(
        showListDlg,
        Pair(PintoLang.신고){
            vmBan.initBan(BanType.게임, gm.gameKey, gm.title) { }
        },
    )
    // Opens only when 에피소드_클릭 finds both ownership and rental tickets available and has stored the
    // episode key in selectEpiKey.
    리스트_다이얼로그2(
        isOpen = openChoiceTicketType,
        title = "",
        items = listOf(
            Pair(PintoLang.소장권.getLang("(" + gm.ticket + ")")){
                if(selectEpiKey.longValue != -10000L) {
                    // Type 1 is used with the ownership callback, matching getOwn, where type 1
                    // means owned for good.
                    vmGamer.useTicket(selectEpiKey.longValue, 1, UseOwnershipAction(save, vmGamer, isStarted))
                }
            },
            Pair(
                PintoLang.대여권.getLang("(" + gm.ticketRental + ") (⏰72h)")
            ) {
                if (selectEpiKey.longValue != -10000L) {
                    // Type 0 is the rental path; getOwn treats a type-0 record as valid for 72
                    // hours from its logTime.
                    vmGamer.useTicket(selectEpiKey.longValue, 0, UseRentalAction(save, vmGamer, isStarted))
                }
            }
        )
    )
}

/**
 * Reduces a ticket record to one number. -1 means owned, a positive value is the rental seconds
 * left, and 0 means no record, expired, no logTime or an unknown type. logTime is in milliseconds:
 * a rental logged 10 hours ago gives elapsed 36000, so 259200 − 36000 = 223200 seconds remain.
 */
internal fun ModelTicketUse?.getOwn(): Int {
    var o = 0
    if (this != null) {
        if (type == 1) {
            o = -1
        } else if (type == 0 && logTime > 0) {
            val elapsed = ((System.currentTimeMillis() - logTime) / 1000).toInt()
            // 60 * 60 * 72 is 259200 seconds; at exactly that age or later the rental counts as
            // expired and 0 is returned.
            if(elapsed < 60 * 60 * 72){
                o = 60 * 60 * 72 - elapsed
            }
        }
    }
    return o
}

@Composable
internal fun 플라자_다이얼로그_하단정보_아이템(ic: Int, number: Int?, onClick: () -> Unit) {
    // A fixed-width, tappable column with an icon and an optional count; a null number drops both
    // the count and its spacer.
    Column(modifier = Modifier.width(PintoDp.아이콘_36.dp()).클릭 { onClick() }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        PintoIcon(ic, Modifier.size(24.dp), PintoColor.글색_연_9C9C9C)
        if(number != null){
            띄움_세로(3)
            PintoText(number.changeNumberLength(), Modifier, PintoColor.글색_연_9C9C9C, PintoDp.평문_12)
        }
    }
}

/**
 * Plays only once while the game page stays composed, and only when the save points at an episode
 * (nowEpi > 0). The play screen opens once the episode's pages are loaded.
 */
fun 게임_마당_게임시작(save: ModelSave, vmGamer: VmGamer, isStarted: MutableState<Boolean>) {
    save.nowEpi.log("save 의 현재 에피소드")
    if(save.nowEpi > 0 && !isStarted.value) {
        // The flag is set before playGame is called, so a second tap while loading does not start
        // the game twice. Navigation is posted to the main dispatcher because the playGame
        // callback may arrive elsewhere.
        isStarted.value = true
        vmGamer.playGame { vmGamer.viewModelScope.launch(Dispatchers.Main) { NavigateToPlayAction() } }
    }
}

/**
 * Decides what tapping an episode does. Free games and free episodes start at once. For paid
 * episodes the result depends on the ticket record the view model returns.
 */
fun 에피소드_클릭(
    gm: GameModel,
    vmGamer: VmGamer,
    openChoiceTicketType: MutableState<Boolean>,
    selectEpiKey: MutableLongState,
    save: ModelSave,
    isStarted: MutableState<Boolean>,
    e: EpiModel,
) {
    // Picks a ticket when the episode is not owned. With both kinds available (for example 2
    // owned, 3 rental) the user chooses in a dialog. With only one kind, that kind is used
    // directly. With neither, the app goes to the ticket purchase stage.
    fun 티켓_없으면_구입_있으면_사용() {
        if (gm.ticket > 0) {
            if (gm.ticketRental > 0) {
                selectEpiKey.longValue = e.epiKey
                openChoiceTicketType.value = true
            } else {
                vmGamer.useTicket(e.epiKey, 1, UseOwnershipAction(save, vmGamer, isStarted))
            }
        } else if (gm.ticketRental > 0) {
            vmGamer.useTicket(e.epiKey, 0, UseRentalAction(save, vmGamer, isStarted))
        } else {
            // 티켓 구매
            CoroutineScope(Dispatchers.Main).launch { Stage.소장권_구입.navy() }
        }
    }

    // Only paid games check ownership, and only for episodes not marked free (isFree 1), as the
    // episode list tags them. Free episodes start straight away.
    if(gm.price > 0 && e.isFree != 1){ // 유료판
        // The result arrives in a callback, so every branch below runs after the ownership lookup
        // finishes, not during the click.
        vmGamer.getEpiOwn(e.epiKey) { own: ModelTicketUse? ->
            val o = own.getOwn()
            if (own == null){
                티켓_없으면_구입_있으면_사용()
            } else if (o == -1) {
                "소유중".log()
                StartGameAction(save, vmGamer, isStarted)()
            } else if (o > 0) {
                "대여중 $o 초 남음".log()
                // Even while a rental still has time left, the ticket use is checked again with
                // its logTime before starting.
                vmGamer.checkUseTicket(e.epiKey, own.logTime, StartGameAction(save, vmGamer, isStarted))
            } else              // 만료
                티켓_없으면_구입_있으면_사용()
        }
    } else
        StartGameAction(save, vmGamer, isStarted)()
}

/**
 * One episode row: title, release date and comment count, the free tag and the ownership left
 * (owned, or the rental time), marked when it is the saved episode and dimmed once it is passed.
 */
@Composable
fun 에피소드_아이템(gm: GameModel, epi: EpiModel, vmGamer: VmGamer, mine: Boolean, archive: Boolean, onClick: () -> Unit) {
    // Starts at 0, no ownership shown, and stays there for free games because the lookup is
    // skipped when the price is 0.
    val ownState = remember { intState(0) }
    // Ownership is fetched per row and fetched again only if the row's epiKey changes.
    LaunchedEffect(epi.epiKey) { if (gm.price > 0) loadEpiOwn(vmGamer, epi, ownState) }
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp)
            .클릭(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            PintoText(
                epi.title, Modifier,
                if (mine) PintoColor.메인_컬러_FFAEAE else if (archive) PintoColor.글색_연_9C9C9C else PintoColor.글색_진_4B4B4B,
                PintoDp.제목_15
            )
            PintoRow(space = PintoDp.띄우기_5) {
                // The release date is shown only when lastRel is positive; the comment count is
                // always shown.
                if (epi.lastRel > 0) PintoText(epi.lastRel.toDate(), fontSize = PintoDp.평문_12, color = PintoColor.글색_연_9C9C9C)
                괄호_숫자(epi.comCnt, sz = PintoDp.평문_12) { PintoIcon(R.drawable.ic_comment, Modifier.size(12.dp), PintoColor.글색_연_9C9C9C) }
            }
        }
        // Price and ownership badges come from EpiPriceContent, which receives the ownership state
        // loaded above, so it can update when the lookup finishes.
        PintoRow(space = PintoDp.띄우기_5) { EpiPriceContent(gm, epi, ownState) }
    }
}

/** One news row: a board post about the game, its date and text. */
@Composable
fun 게임_업데이트_아이템(bbs: ModelBbs, onClick: () -> Unit) {
    // The whole row is the tap target; the date sits above the post text.
    Column(Modifier.fillMaxWidth().padding(vertical = 10.dp).클릭(onClick = onClick)) {
        PintoText(bbs.time.toDate(), fontSize = PintoDp.평문_12, color = PintoColor.글색_연_9C9C9C)
        PintoText(bbs.note, Modifier, PintoColor.글색_진_4B4B4B, PintoDp.평문_13)
    }
}
