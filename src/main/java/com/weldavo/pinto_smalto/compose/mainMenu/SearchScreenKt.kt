/*
 * A search screen that shows an app bar, filter checkboxes, a tab switch between games and makers,
 * and the list for the selected tab. The search text and filter flags live in local Compose state.
 * The filter flags start from DataStore booleans, and the completion flag is written back when it
 * is toggled. Each search sends VmPlaza an InputSearch built from the text, the completion flag
 * and a four-slot age list. Results come back through the games and makers flows: the first part
 * of each pair goes to the tab labels and the second to the list.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.compose.each.GetTabHeight
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.SearchAppBar
import com.weldavo.pinto_smalto.compose.each.목록_게임_그리드
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.체크박스
import com.weldavo.pinto_smalto.compose.each.탭_만능
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.core.bean.input.InputSearch
import com.weldavo.pinto_smalto.core.bean.model.EntitySearchKeywordType
import com.weldavo.pinto_smalto.core.bean.model.list.ModelMakerList
import com.weldavo.pinto_smalto.core.common.clearFocusOuterTap
import com.weldavo.pinto_smalto.core.common.괄호_숫자
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.dataStore.DataStoreBoolean
import com.weldavo.pinto_smalto.core.enums.item.AgeGrade
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.얼굴2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.text.style.TextOverflow
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.view_model.VmUser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun 검색(vmUser: VmUser, vmPlaza: VmPlaza) {
    // Only the tab index survives recreation through rememberSaveable; the text and filters are
    // rebuilt, with the filters read again from DataStore.
    var tabIdx by rememberSaveable { mutableIntStateOf(0) }
    val searchText = remember { mutableStateOf("") }
    val games = vmPlaza.games.collectAsState().value
    val makers = vmPlaza.makers.collectAsState().value
    // DataStore is read only when these states are first created; after that, toggles live in
    // memory.
    val isSearchEnd = remember { mutableStateOf(DataStoreBoolean.검색옵션_완결.get()) }
    val ageAllState = remember { mutableStateOf(DataStoreBoolean.검색옵션_연령_ALL.get()) }
    val age12State = remember { mutableStateOf(DataStoreBoolean.검색옵션_연령_12.get()) }
    val age15State = remember { mutableStateOf(DataStoreBoolean.검색옵션_연령_15.get()) }
    // Delegated locals read the state on every access, so 내부_검색 always sees the current checkbox
    // values.
    val ageAll by ageAllState
    val age12 by age12State
    val age15 by age15State
    // Index 0 is games and index 1 is makers, which matches the tabIdx check below.
    val tabList = listOf<@Composable () -> Unit>(
        { 괄호_숫자(games.first) { PintoText(PintoLang.게임) } },
        { 괄호_숫자(makers.first) { PintoText(PintoLang.메이커) } }
    )
    // Builds the query and records the term in the search history.
    fun 내부_검색(str: String) {
        // Whitespace-only input such as "   " sends no search and adds no history entry.
        if (str.isBlank()) return
        // The age slots are ordered all, 12, 15, adult; adult mode turns off the three checkbox
        // slots.
        vmPlaza.search(InputSearch(
            str,
            isSearchEnd.value,
            // adult mode searches only the adult rating
            if (vmUser.showAdultGame.value) listOf(false, false, false, true)
            else listOf(ageAll, age12, age15, false)
        ))
        // New terms go to the front of the history. A repeated term, such as searching "rpg"
        // twice, stays where it already is.
        if (str !in vmPlaza.searchedItems) vmPlaza.searchedItems.add(0, str)
    }
    // Runs once, on first composition, off the main thread, with the still-empty text. It bypasses
    // 내부_검색, so the blank check and the history update do not apply here.
    LaunchedEffect(Unit) {
        // Loads the game-type keyword history before the initial search.
        vmPlaza.검색_기록(EntitySearchKeywordType.게임)
        launch(Dispatchers.IO) {
            vmPlaza.search(
                InputSearch(
                    searchText.value,
                    isSearchEnd.value,
                    // adult mode searches only the adult rating
                    if (vmUser.showAdultGame.value) listOf(false, false, false, true)
                    else listOf(ageAll, age12, age15, false)
                )
            )
        }
    }

    // Submitted text goes through 내부_검色, so the blank check and the history update apply.
    SearchAppBar(
        searchText = searchText,
        searchedItems = vmPlaza.searchedItems,
        searchedItemsClear = { vmPlaza.검색_기록_삭제(EntitySearchKeywordType.게임) },
        onSearch = ::내부_검색
    )

    PintoRow{
        // Changing the checkbox updates the state and saves it, but does not search again; the
        // next search picks it up.
        체크박스(isSearchEnd.value, PintoLang.완결) { isSearchEnd.value = it; DataStoreBoolean.검색옵션_완결.set(it) }
        띄움_가로(10)
        // The three age states are passed as MutableState objects so AgeFilterGroup can change
        // them directly.
        PintoRow{ AgeFilterGroup(this, ageAllState, age12State, age15State) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .clearFocusOuterTap(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The tab height is bounded by GetTabHeight(0) and GetTabHeight(1); choosing a tab writes
        // tabIdx, which switches the list below.
        탭_만능(
            Modifier
                .fillMaxWidth()
                .heightIn(min = GetTabHeight(0).dp, max = GetTabHeight(1).dp),
            tabList,
            tabIdx,
            PintoDp.제목_15,
        ){ tabIdx = it }
        // A tap on a game hands it to vmUser; maker rows handle their own navigation.
        if (tabIdx == 0) 목록_게임_그리드(vmUser, games.second) { vmUser.selectGame(it) }
        else 목록_메이커(vmUser, makers.second)
    }
}

/**
 * A bold section title followed by 10 of vertical space.
 */
@Composable
private fun 소제목(lang: PintoLang){
    PintoText(lang, color = PintoColor.글색_진진_202020, fontSize = PintoDp.제목_15, fontWeight = FontWeight.Bold)
    띄움_세로(10)
}

@Composable
private fun 목록_메이커(vmUser: VmUser, list: List<ModelMakerList>) =
    LazyColumn(Modifier.패딩_가로_14()) {
        items(list) {
            목록_아이템_메이커(vmUser, it)
        }
    }

/** One maker found: face, name and bio; a tap opens the maker's page. */
@Composable
private fun 목록_아이템_메이커(vmUser: VmUser, item: ModelMakerList) {
    // The whole row is the tap target; navigation passes the maker key and the current adult flag.
    Row(
        Modifier.fillMaxWidth().padding(vertical = 10.dp)
            .클릭 { Stage.정보_메이커.navy(item.makerKey, vmUser.showAdultGame.value) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The face image URL comes from the maker key, not from the list item.
        얼굴2(PintoFile.작가_얼굴.getUrl(item.makerKey), Modifier.size(50.dp))
        띄움_가로(8)
        Column {
            PintoText(item.maker, color = PintoColor.글색_진_4B4B4B, fontSize = PintoDp.제목_15)
            // Long bios are cut to two lines and end with an ellipsis.
            PintoText(item.makerBio, color = PintoColor.글색_연_9C9C9C, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}
