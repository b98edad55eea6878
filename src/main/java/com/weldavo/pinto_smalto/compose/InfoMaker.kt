/*
 * Renders a maker's profile page: face, name, a bio that can expand, follow counts, a follow
 * button and a tabbed area that switches between the maker's games and board posts. 정보_메이커 reads
 * everything it shows from VmInfoMaker's flows through collectAsState, so each emission recomposes
 * the page. Follow changes all go through vmInfoMaker.toggleFollow, either at once or after the
 * unfollow dialog confirms. The settings icon opens a report list whose single entry starts a user
 * ban through VmBan. 작은_버튼 is the small filled button used for the follow action.
 */
package com.weldavo.pinto_smalto.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.bbs.게시판_목록
import com.weldavo.pinto_smalto.compose.each.GetTabHeight
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.다이얼_진위
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.리스트_다이얼로그
import com.weldavo.pinto_smalto.compose.each.모서리_둥글게
import com.weldavo.pinto_smalto.compose.each.목록_게임_그리드
import com.weldavo.pinto_smalto.compose.each.얼굴2
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.탭_만능
import com.weldavo.pinto_smalto.compose.each.팔로잉_팔로워
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbsSearch
import com.weldavo.pinto_smalto.core.common.PintoTextMaker
import com.weldavo.pinto_smalto.core.common.괄호_숫자
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.BanType
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.PintoRelation
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmBan
import com.weldavo.pinto_smalto.core.view_model.VmInfoMaker
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.view_model.VmUser

/**
 * The whole page, header, buttons and tab body, sits inside one LazyColumn item, so it scrolls as
 * one block. Of the local state, only the tab index is kept with rememberSaveable. The dialog
 * flags and the bio line count go back to their defaults after a configuration change.
 */
@Composable
fun 정보_메이커(
    vmUser: VmUser, vmPlaza: VmPlaza,
    vmInfoMaker: VmInfoMaker
) {
    // This VmBan is scoped to the owner returned by cxt(), not to the navigation entry. The cast
    // throws if cxt() is not a ViewModelStoreOwner.
    val vmBan = hiltViewModel<VmBan>(cxt() as ViewModelStoreOwner)
    // makerKey feeds the face URL, the ban target, the follow count widget and the post search, so
    // all of them follow whichever key vmInfoMaker currently holds.
    val makerKey = vmInfoMaker.makerKey.collectAsState().value
    // info supplies the name and bio shown below. The ban entry's lambda also takes info.name, so
    // the report uses the name from the latest composition.
    val info = vmInfoMaker.modelInfoMaker.collectAsState().value
    // gameList drives both the count in the first tab label and the grid in tab 0, so the label
    // and the grid always show the same list.
    val gameList = vmInfoMaker.gameList.collectAsState().value
    // 신고 목록 다이얼로그 열림
    val isOpenBan = remember { mutableStateOf(false) }
    // 팔로우 취소 확인 다이얼로그 열림
    val isOpenUnFal = remember { mutableStateOf(false) }
    // 관계와 팔로우 수
    val nowRelation = vmInfoMaker.nowRelation.collectAsState().value
    // These two counts are passed straight to 팔로잉_팔로워 and are not changed locally, so they update
    // only when vmInfoMaker emits new values.
    val nowFollow = vmInfoMaker.nowFollow.collectAsState().value
    val nowFollower = vmInfoMaker.nowFollower.collectAsState().value
    // 선택된 탭
    var tabIndex by rememberSaveable { mutableIntStateOf(0) }
    // Holds the scroll position of the outer LazyColumn. Nothing else in this file reads it.
    val infoMakerState = rememberLazyListState()
    // The bio starts collapsed at two lines.
    var bioMaxLine by remember { mutableIntStateOf(2) }

    // 탭 목록
    val labels: List<@Composable () -> Unit> = listOf(
        { 괄호_숫자(gameList.size) { PintoText(PintoLang.게임) } },
        { PintoText(PintoLang.게시글) }
    )
    // Backevent
    BackHandler {
        // Clears the maker state held in vmInfoMaker before popping this screen.
        vmInfoMaker.clearMaker()
        // Runs only after clearMaker, so the maker data is reset before this screen leaves the
        // back stack.
        navCon.popBackStack()
    }
    // BAN
    리스트_다이얼로그(
        isOpenBan,
        *arrayOf(
            PintoLang.신고 to {
                // The callback pops two back-stack entries when initBan invokes it.
                vmBan.initBan(BanType.유저, makerKey, info.name) {
                    navCon.popBackStack()
                    navCon.popBackStack()
                }
            }
        )
    )
    // 팔로우 취소 확인
    다이얼_진위(isOpenUnFal, PintoLang.팔로우를_취소) {
        // Only reached after the user confirms in the unfollow dialog.
        vmInfoMaker.toggleFollow()
    }
    // 전체 바디
    PintoScaffold(
        PintoLang.공백,
        actions = {
            PintoIcon(
                resId = R.drawable.ic_setting_2,
                modifier = Modifier
                    .클릭 { isOpenBan.value = true }
                    .padding(vertical = 10.dp),
                color = PintoColor.글색_진진_202020
            )
        },
    ) {
        // There is exactly one item in this list, so lazy loading has no effect here; the list
        // only makes the whole page scrollable.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = infoMakerState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                10.띄움_세로()
                // 작가 얼굴
                얼굴2(
                    PintoFile.작가_얼굴.getUrl(makerKey),
                    modifier = Modifier.size(80.dp)
                )
                8.띄움_세로()
                // 작가 이름
                PintoTextMaker(
                    info.name,
                    Modifier,
                    color = PintoColor.글색_진_4B4B4B,
                    size = PintoDp.제목_20,
                    fontWeight = FontWeight.Bold
                )
                10.띄움_세로()
                // bio
                PintoText(
                    info.bio,
                    modifier = Modifier
                        .width(258.dp)
                        .클릭 {
                            // Toggles the bio between two lines and unlimited lines. Any value
                            // other than 2 collapses it back to 2.
                            bioMaxLine = if (bioMaxLine == 2) Int.MAX_VALUE else 2
                        },
                    maxLines = bioMaxLine,
                    overflow = TextOverflow.Ellipsis
                )
                25.띄움_세로()
                // 팔로우, 팔로워 관리
                팔로잉_팔로워(
                    PintoLang.팔로잉, PintoLang.팔로워, nowFollow, nowFollower,
                    makerKey, info.name
                )
                // This Row holds a single button, so the 10dp spacedBy gap has nothing to
                // separate.
                25.띄움_세로()
                // 버튼들
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // 팔로우와 친구 버튼
                    작은_버튼(nowRelation.followBtnLabel) {
                        // Following or friend means this press would unfollow, so it asks for
                        // confirmation first. Any other relation follows right away without a
                        // dialog.
                        if (nowRelation == PintoRelation.내가_팔로우 || nowRelation == PintoRelation.친구) {
                            // Setting this flag shows the 다이얼_진위 dialog declared above, whose
                            // callback is the only path that unfollows from this button.
                            isOpenUnFal.value = true
                        } else vmInfoMaker.toggleFollow()
                    }
                }
                // The Column below gets a fixed height equal to the screen height minus the
                // scaffold's top padding, because a LazyColumn item otherwise gives its content
                // unbounded height. For example, an 800dp screen with 56dp of top padding gives
                // 744dp.
                15.띄움_세로()
                // 탭 보기
                Column(
                    modifier = Modifier.height(LocalConfiguration.current.screenHeightDp.dp - it.calculateTopPadding()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // labels is rebuilt on every composition, so the game count in the first tab
                    // updates with gameList. onClick writes the saveable tabIndex, so the chosen
                    // tab survives a configuration change.
                    탭_만능(
                        Modifier.heightIn(
                            min = GetTabHeight(0).dp,
                            max = GetTabHeight(1).dp
                        ),
                        labels,
                        tabIndex,
                        onClick = { tabIndex = it }
                    )
                    // Only indices 0 and 1 render content. Any other index leaves the area below
                    // the tabs empty.
                    when (tabIndex) {
                        // 게임
                        0 -> {
                            목록_게임_그리드(vmUser, gameList) {
                                // The tapped game is only handed to vmUser.selectGame. This screen
                                // does nothing else with it.
                                vmUser.selectGame(it)
                            }
                        }
                        // 게시글
                        1 -> {
                            // The search model is rebuilt on each composition from makerKey and
                            // the adult setting read at that moment. This limits the posts to this
                            // maker.
                            게시판_목록(
                                vmUser, vmPlaza,
                                modelBbsSearch = ModelBbsSearch(
                                    makerKey = makerKey,
                                    isAdult = vmUser.showAdultGame.value,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Uses the main color as the fill and white content, with text button padding. The caller supplies
 * the label and the click action.
 */
@Composable
private fun 작은_버튼(label: PintoLang, unit: () -> Unit) {
    // Fixed 92x35dp size, so longer labels may be clipped.
    Button(
        onClick = { unit() },
        modifier = Modifier
            .size(92.dp, 35.dp)
            .모서리_둥글게(),
        colors = ButtonDefaults.textButtonColors(
            containerColor = PintoColor.메인_컬러_FFAEAE.nowColor(),
            contentColor = Color.White
        ),
        contentPadding = ButtonDefaults.TextButtonContentPadding
    ) {
        // The label color is set here directly as well as through the contentColor passed to the
        // button colors.
        PintoText(label, color = PintoColor.배경_White)
    }
}
