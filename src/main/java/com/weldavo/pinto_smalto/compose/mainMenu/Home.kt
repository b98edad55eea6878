/*
 * Builds the storage home screen: a banner ad, a tab bar with one icon per StorageItem, and a list
 * chosen by the tab value held in VmPlaza. Tapping a tab writes the new StorageItem back to
 * VmPlaza, and its collected state recomposes the screen onto the matching branch. Every branch
 * filters by vmUser.showAdultGame. Every selection path stores the key in selectGameKey before
 * calling vmUser.selectGame. The resume tab reads saves straight from the Room DAO, while the
 * liked and bookmark tabs ask VmPlaza to load a list and then show it.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.google.android.gms.ads.AdSize
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.isScrolledToEnd
import com.weldavo.pinto_smalto.compose.each.목록_게임_그리드
import com.weldavo.pinto_smalto.compose.each.탭_만능
import com.weldavo.pinto_smalto.core.companion.CXT
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.StorageItem
import com.weldavo.pinto_smalto.core.room.SaveGameEntity
import com.weldavo.pinto_smalto.core.view_model.VmBan
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.view_model.VmUser

import io.github.binishmanandhar23.admobincompose.components.banner.BannerAds

import kotlinx.coroutines.launch

@Composable
fun 홈(vmUser: VmUser, vmPlaza: VmPlaza) {
    // VmBan is scoped to the owner from cxt(), so the cast throws ClassCastException if that
    // context is not a ViewModelStoreOwner.
    val vmBan = hiltViewModel<VmBan>(cxt() as ViewModelStoreOwner)
    val scope = rememberCoroutineScope()


    // idxStorageTab holds a StorageItem, not an Int; both the tab bar and the when below key off
    // it.
    val tabIdx = vmPlaza.idxStorageTab.collectAsState().value

    // Starts at -10000 before any game is picked; each pick writes the chosen game key here.
    val selectGameKey = remember { mutableLongStateOf(-10000L) }
    // Keyed on Unit, so SelectSharedGameSuspend runs once when 홈 enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        scope.launch { SelectSharedGameSuspend(vmUser) }
    }
    // Shared by the three list tabs; its isScrolledToEnd result is passed to them as their enable
    // flag.
    val lzState = rememberLazyListState()

    Column {
        Box(Modifier.height(240.dp), contentAlignment = Alignment.Center){
            BannerAds(
                Modifier.fillMaxWidth(),
                CXT.getString(R.string.admob_banner_home),
                AdSize.MEDIUM_RECTANGLE
            )
        }

        // There is one icon lambda per StorageItem in declaration order, so a tab's position
        // equals the item's ordinal. The selected icon gets the darker text color, and the
        // callback maps the tapped index back through values()[it].
        탭_만능(
            Modifier
                .fillMaxWidth()
                .height(PintoDp.탭_64.dp()),
            StorageItem.values().map<StorageItem, @Composable () -> Unit> {
                { PintoIcon(
                    it.icon,
                    Modifier.size(PintoDp.제목_18.dp()),
                    if (tabIdx.ordinal == it.ordinal) PintoColor.글색_진_4B4B4B else PintoColor.글색_통_7B7B7B
                )
                }
            },
            tabIdx.ordinal,
            PintoDp.제목_15
        ) { vmPlaza.setStorageTabIdx(StorageItem.values()[it]) }

        when(tabIdx){
            // For example, with six entries and showAdultGame false, indices 0, 2 and 4 remain;
            // with it true, 1, 3 and 5 remain.
            StorageItem.홈 -> {
                // Even rows are the general list, odd rows the adult list
                vmUser.homeList.filterIndexed { i, _ ->
                    if (vmUser.showAdultGame.value) i % 2 != 0 else i % 2 == 0
                }.let{ gameList ->
                    LazyColumn(
                        contentPadding = PaddingValues(vertical = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(28.dp)
                    ){
                        // ItemsIndexedItemContentFn returns a function that is invoked at once
                        // with the item scope and index; it receives the whole filtered list
                        // rather than the single item.
                        itemsIndexed(gameList){ index, _ ->
                            ItemsIndexedItemContentFn(gameList, vmBan, vmUser, selectGameKey)(this, index)
                        }
                    }
                }
            }
            StorageItem.이어보기 -> {
                // The DAO flow is collected with an empty list as its start value, so the grid
                // shows nothing until the first emission. The adult flag is passed to the query.
                vmUser.room.gameDao().getAllSaveGameEntity(
                    vmUser.showAdultGame.value
                ).collectAsState(listOf()).value.let {
                    // A tap selects the save's game key, and a long press deletes that save.
                    목록_이어보기(it, lzState.isScrolledToEnd(), { g ->
                        selectGameKey.longValue = g.gameKey
                        vmUser.selectGame(g.gameKey)
                    }, { g -> vmUser.deleteSaveGame(g.gameKey) })
                }
            }
            StorageItem.좋아요 -> {
                // Runs each time this branch composes, requesting liked games for the current
                // adult setting. The grid then reads vmPlaza.gameListLike.
                vmPlaza.getLikeGameList(vmUser.showAdultGame.value)

                목록_게임_그리드(vmUser, vmPlaza.gameListLike, lzState.isScrolledToEnd()) {
                    selectGameKey.longValue = it
                    vmUser.selectGame(it)
                }
            }
            StorageItem.책갈피 -> {
                // Same pattern as the liked tab, for bookmarks and vmPlaza.gameListBookmark.
                vmPlaza.getBookmarkGameList(vmUser.showAdultGame.value)

                목록_게임_그리드(vmUser, vmPlaza.gameListBookmark, lzState.isScrolledToEnd()) {
                    selectGameKey.longValue = it
                    vmUser.selectGame(it)
                }
            }
            else -> {}
        }
    }
}

/**
 * The saved games, each through SaveGameGridItem.
 */
@Composable
private fun 목록_이어보기(
    list: List<SaveGameEntity>,
    enable: Boolean,
    onClick: (SaveGameEntity) -> Unit,
    onLongClick: (SaveGameEntity) -> Unit
){
    // Adaptive(105.dp) fits as many columns of at least 105dp as the width allows. For example, a
    // 360dp width minus 14dp padding on each side leaves 332dp, giving three columns of about
    // 110dp.
    LazyVerticalGrid(
        GridCells.Adaptive(105.dp),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        userScrollEnabled = enable
    ) {
        // Passed to every cell; it matches the grid's minimum column width.
        val size = 105.dp
        // Each cell gets the full list and its index i, not the entity itself.
        items(list.size){ i -> SaveGameGridItem(list, size, onLongClick, onClick, i) }
    }
}
