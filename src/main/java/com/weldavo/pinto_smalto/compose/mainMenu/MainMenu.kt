/*
 * Builds the app's main screen. It is a scaffold whose top bar, bottom bar and body all follow the
 * bottom menu item held in VmPlaza.idxBottomMenu. Tapping a bottom icon or pressing back writes
 * that item through setBottomMenuIdx, and recomposition then swaps both bars and the body. The
 * home top bar keeps its own adult-content switch, which reaches VmUser.showAdultGame only after
 * an adulthood check. It also holds a language picker that sets the user's home list language and
 * VmPlaza's home locale together.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

import androidx.compose.ui.res.stringResource
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbsSearch
import com.weldavo.pinto_smalto.compose.bbs.게시판_목록
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.가로전체
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.아이콘_클릭
import com.weldavo.pinto_smalto.compose.each.다이얼_진위_확인
import com.weldavo.pinto_smalto.compose.each.리스트_다이얼로그2
import com.weldavo.pinto_smalto.core.bean.model.AuthState
import com.weldavo.pinto_smalto.core.common.PintoAdultSwitch
import com.weldavo.pinto_smalto.core.common.PintoGemAction
import com.weldavo.pinto_smalto.core.common.PintoScaffold
import com.weldavo.pinto_smalto.core.common.PintoTopAppbar
import com.weldavo.pinto_smalto.core.enums.BottomMenuItem
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.bean.model.UsrModel
import com.weldavo.pinto_smalto.core.view_model.VmUser
import io.github.binishmanandhar23.admobincompose.utils.LibraryUtils
import java.util.Locale

@Composable
fun 메인메뉴(vmUser: VmUser, vmPlaza: VmPlaza) {
    // These are collected states, so any change to the selected tab or to the user recomposes the
    // whole scaffold.
    val menuPosition = vmPlaza.idxBottomMenu.collectAsState().value
    val usr = vmUser.usr.collectAsState().value
    // The result is nullable; if no activity is found, back on the home tab does nothing.
    val activity = LibraryUtils.getActivity(LocalContext.current)

    // From any other tab, back first returns to the home tab. Only on home does it finish the
    // activity and remove its task, so the app leaves the recents list instead of staying there.
    BackHandler {
        if (menuPosition != BottomMenuItem.홈) {
            vmPlaza.setBottomMenuIdx(BottomMenuItem.홈)
        } else {
            activity?.finishAndRemoveTask()
        }
    }

    PintoScaffold(
        topBar = { MainTopBar(vmUser,vmPlaza,menuPosition,usr.gem) },
        bottomBar = { BottomAppBar(modifier = 가로전체(Modifier, 55), containerColor = PintoColor.배경_앱바_White.nowColor()) { bottomAppBarContent(menuPosition,vmPlaza,usr) } },
    ) { _->
        when (menuPosition) {
            BottomMenuItem.홈 -> 홈(vmUser,vmPlaza)
            BottomMenuItem.게시판 -> 게시판(vmUser,vmPlaza)
            BottomMenuItem.검색 -> 검색(vmUser,vmPlaza)
            BottomMenuItem.마이_페이지 -> 마이페이지(vmUser,vmPlaza)
            else -> {}
        }
    }
}

/** One icon per bottom menu, the current one dark; a tap switches the menu. */
@Composable
private fun RowScope.bottomAppBarContent(menuPosition: BottomMenuItem, vmPlaza: VmPlaza, usr: UsrModel) {
    // Entries are laid out in declaration order, and each Box takes an equal weight of the bar.
    // Each entry's name becomes its test tag.
    BottomMenuItem.entries.forEach { item ->
        Box(
            Modifier.weight(1f).fillMaxSize().testTag(item.name).클릭 { vmPlaza.setBottomMenuIdx(item) },
            contentAlignment = Alignment.Center
        ) {
            // This when has no else branch, so any new BottomMenuItem entry must be given an icon
            // here before the code compiles.
            PintoIcon(
                when (item) {
                    BottomMenuItem.홈 -> R.drawable.ic_nav_home
                    BottomMenuItem.검색 -> R.drawable.ic_nav_search
                    BottomMenuItem.게시판 -> R.drawable.ic_nav_locker
                    BottomMenuItem.마이_페이지 -> R.drawable.ic_nav_mypage
                },
                Modifier.size(PintoDp.아이콘_24.dp()),
                if (item == menuPosition) PintoColor.글색_진_4B4B4B else PintoColor.글색_통_7B7B7B
            )
        }
    }
}

/** The board tab: its list is compose/bbs's 게시판_목록, which is not in the build yet. */
@Composable
private fun 게시판(vmUser: VmUser, vmPlaza: VmPlaza) {
    // Every maker's posts, with the board's native ad unit.
    게시판_목록(vmUser, vmPlaza, ModelBbsSearch(isAdult = vmUser.showAdultGame.value), stringResource(R.string.admob_native_bbs))
}

@Composable
private fun MainTopBar(user: VmUser, plaza: VmPlaza, item: BottomMenuItem, gem: Int) {
    // Home gets the full bar with language, links and the adult switch. The board tab and any
    // other unlisted tab get no top bar. My page shows the gem count and a settings icon that
    // navigates to Stage.설정.
    when (item) {
        BottomMenuItem.홈 -> SimpleTopAppbarWithIcon(user,plaza)
        BottomMenuItem.게시판 -> {}
        BottomMenuItem.마이_페이지 -> {
            PintoTopAppbar(
                actions = {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        PintoGemAction(gem)
                        PintoIcon(
                            R.drawable.ic_set_page,
                            modifier = 클릭(Modifier.size(PintoDp.아이콘_24.dp())) { Stage.설정.navy() }
                        )
                        띄움_가로(2)
                    }
                }
            )
        }
        else -> {}
    }
}

@Composable
private fun SimpleTopAppbarWithIcon(user: VmUser, plaza: VmPlaza) {
    val usr = user.usr.collectAsState().value
    val homeLocale = plaza.homeLocale.collectAsState().value
    // These flags drive the permission request, the language picker and the not-adult notice shown
    // below the bar.
    val isRequestPermission = remember { mutableStateOf(false) }
    val isOpenSelectLangForHomeList = remember { mutableStateOf(false) }
    val showNotAdult = remember { mutableStateOf(false)}
    // This is seeded once from showAdultGame and is not refreshed if that value changes elsewhere
    // while this bar stays composed.
    val checked = remember { mutableStateOf(user.showAdultGame.value) }
    PintoTopAppbar(
        navigationIcon = {
            LaunchedEffect(checked.value) {
                // Adult content is only switched on for adult accounts
                if (checked.value and (!usr.isAdult)) {
                    // Resetting to false relaunches the effect, which then takes the else branch
                    // and stores false. For example, when a non-adult taps the switch on, checked
                    // goes from true to false, a dialog opens, and showAdultGame ends up false.
                    checked.value = false
                    when (usr.authState) {
                        // Unregistered users are sent to the Google permission request, while
                        // registered non-adults get the not-adult notice.
                        AuthState.UnRegisted -> isRequestPermission.value = true
                        else -> showNotAdult.value = true
                    }
                } else {
                    // This also runs on first composition, writing the seeded value back
                    // unchanged.
                    user.showAdultGame.value = checked.value
                }
            }
            PintoRow {
                // The flag follows the home list locale, not the device locale. Only Korean and
                // Russian have flags; any other language shows a generic language icon. Every icon
                // opens the same picker.
                if (homeLocale.isO3Language == "kor") {
                    아이콘_클릭(R.drawable.flag_kor) {
                        isOpenSelectLangForHomeList.value = true
                    }
                } else if (homeLocale.isO3Language == "rus") {
                    아이콘_클릭(R.drawable.flag_rus) {
                        isOpenSelectLangForHomeList.value = true
                    }
                } else {
                    아이콘_클릭(R.drawable.ic_language) {
                        isOpenSelectLangForHomeList.value = true
                    }
                }
            }
        },
        actions = {
            val uriHandler = LocalUriHandler.current
            val iso3Language = Locale.getDefault().isO3Language
            if (iso3Language == "kor") {
                // Community links follow the device's default locale. Korean shows two link icons,
                // Russian shows one Telegram link, and any other language shows the English
                // Telegram link.
                아이콘_클릭(R.drawable.logo_kakao_talk) { uriHandler.openUri(SomeTxt.KakaoTalkLink) }
                띄움_가로(5)
                아이콘_클릭(R.drawable.logo_naver_cafe) { uriHandler.openUri(SomeTxt.NaverCafeLink) }
            } else if (iso3Language == "rus") {
                아이콘_클릭(R.drawable.logo_telegram) { uriHandler.openUri(SomeTxt.TelegramLink) }
            } else {
                아이콘_클릭(R.drawable.logo_telegram) { uriHandler.openUri(SomeTxt.TelegramLinkEnglish) }
            }
            띄움_가로(5)
            PintoAdultSwitch(
                checked = checked.value,
                onCheckedChange = ClearSearchOnToggle({ checked.value = it }, plaza)
            )
            띄움_가로(5)
            PintoGemAction(usr.gem)
            띄움_가로(10)
        }

    )
    // Closing the notice only hides it, because checked was already reset to false inside the
    // effect.
    다이얼_진위_확인(showNotAdult,PintoLang.사용자_인증,PintoLang.미성년자_인증필요,{ showNotAdult.value = false })
    // Dismiss hides the request, cancel clears the switch, and a returned auth code is passed to
    // user.auth. Nothing here turns the switch back on after authentication, so the user has to
    // toggle it again.
    구글_권한요청(isRequestPermission.value,usr, { isRequestPermission.value = false }, { checked.value = false }) {authCode -> user.auth(authCode)}
    // Each choice sets the user's home list by its ISO3 code and VmPlaza's home locale in the same
    // step. Labels are shown in the display language, so distinctBy drops repeated labels and
    // keeps the first. On a Korean device, the default entry and the Korea entry share one label,
    // so only the default entry remains.
    리스트_다이얼로그2(
        isOpen = isOpenSelectLangForHomeList,
        "",
        listOf(
            Pair(Locale.getDefault().displayLanguage) { user.setHomeListByLang(Locale.getDefault().isO3Language); plaza.updateHomeLocale(Locale.getDefault()) },
            Pair(Locale.KOREA.displayLanguage) { user.setHomeListByLang(Locale.KOREA.isO3Language); plaza.updateHomeLocale(Locale.KOREA) },
            Pair(Locale("ru").displayLanguage) { user.setHomeListByLang(Locale("ru").isO3Language); plaza.updateHomeLocale(Locale("ru")) },
            Pair(Locale.ENGLISH.displayLanguage) { user.setHomeListByLang(Locale.ENGLISH.isO3Language); plaza.updateHomeLocale(Locale.ENGLISH) },
            Pair(Locale("uk").displayLanguage) { user.setHomeListByLang(Locale("uk").isO3Language); plaza.updateHomeLocale(Locale("uk")) },
            Pair(Locale("es").displayLanguage) { user.setHomeListByLang(Locale("es").isO3Language); plaza.updateHomeLocale(Locale("es")) },
            Pair(Locale("pt").displayLanguage) { user.setHomeListByLang(Locale("pt").isO3Language); plaza.updateHomeLocale(Locale("pt")) },
        ).distinctBy { it.first }
    )
}
