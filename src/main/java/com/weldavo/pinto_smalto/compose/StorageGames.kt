/*
 * Shows ModelGameListMake entries in a scrollable column inside PintoScaffold, loaded once through
 * VmAsset and pruned locally when a row's action fires. Row removals edit the local list and also
 * go to the view model.
 */
package com.weldavo.pinto_smalto.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.compose.each.게임_목록_아이템
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.companion.clearAndAddAll
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmAsset

@Composable
fun 보관함_게임(vmAsset: VmAsset) {
    val keeGameList = remember { SnapshotStateList<ModelGameListMake>() }
    // With Unit as the key, the load runs once when this composable enters composition, not on
    // each recomposition.
    LaunchedEffect( Unit ) {
        vmAsset.보관_목록_불러오기_게임( keeGameList::clearAndAddAll )
    }

    PintoScaffold( PintoLang.보관함.getLang() + " : " + PintoLang.게임.getLang() + " " ) {
        LazyColumn (
            modifier = Modifier
                .fillMaxSize()
                .패딩_가로_14(),
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy( 10.dp ),
        ) {
            items( keeGameList ) {
                // Removing locally first makes the row vanish at once; with duplicates, remove
                // drops only the first equal element.
                게임_목록_아이템( it, { keeGameList.remove(it); vmAsset.게임_보관_취소(it) } )
            }
        }
    }
}
