/*
 * Two composables lay out game entries in an adaptive grid with 105dp minimum columns and mix one
 * native ad in among them. Each reads the user's ad flag from VmUser's usr flow. When the flag is
 * true, the ad state is built with the native unit string resource; otherwise it is built from an
 * empty string. Each then observes the ad's LiveData, so the grid recomposes once an ad arrives.
 * The first composable takes a plain list and inserts the ad after four games. The second takes
 * paged items and shows the ad in a row marked by a special workKey.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameList
import com.weldavo.pinto_smalto.core.companion.CXT
import com.weldavo.pinto_smalto.core.view_model.VmUser
import androidx.paging.compose.LazyPagingItems
import io.github.binishmanandhar23.admobincompose.components.native_.rememberCustomNativeAdState

@Composable
fun 목록_게임_그리드(vmUser: VmUser, list: List<ModelGameList>, scrollEnable: Boolean = true, onClick: (Long) -> Unit){
    // usr is collected as state, so a change in the ad flag recomposes here and switches which
    // remember call supplies the ad state.
    val nativeAdState = when (vmUser.usr.collectAsState().value.ad) {
        true -> rememberCustomNativeAdState(CXT.getString(R.string.admob_native), null, NativeAdOptions.Builder().build())
        false -> rememberCustomNativeAdState("")
    }
    val nativeAd by nativeAdState.nativeAd.observeAsState()

    LazyVerticalGrid(
        columns = GridCells.Adaptive(105.dp),
        modifier = Modifier.패딩_가로_14(),
        contentPadding = PaddingValues(top = 14.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        userScrollEnabled = scrollEnable
    ){
        // A list of fewer than five games never shows the ad. For example, four games fill the
        // grid alone.
        if(list.size < 5) {
            items(items = list){
                목록_게임(it) { onClick(it.workKey) }
            }
        }
        else {
            // For ten games, slice(0..3) takes indices 0 to 3 and slice(4 until 10) takes 4 to 9,
            // so every game appears exactly once with the ad between them.
            items(items = list.slice(0 .. 3)){
                목록_게임(it) { onClick(it.workKey) }
            }
            // The ad sits after the first four games, only once it has loaded
            if(nativeAd != null) item { 목록_게임_광고(nativeAd) }
            items(items = list.slice(4 until list.size)){
                목록_게임(it) { onClick(it.workKey) }
            }
        }
    }
}

@Composable
fun 목록_게임_그리드(list: LazyPagingItems<ModelGameList>, showEpiNum: Boolean = true, onClick: (Long) -> Unit){

    // The VmUser comes from whatever store owner cxt() returns, cast to ViewModelStoreOwner, so it
    // is shared with other screens using that owner.
    val vm_usr = hiltViewModel<VmUser>(cxt() as ViewModelStoreOwner)

    val nativeAdState = when (vm_usr.usr.collectAsState().value.ad) {
        true -> rememberCustomNativeAdState(CXT.getString(R.string.admob_native), null, NativeAdOptions.Builder().build())
        false -> rememberCustomNativeAdState("")
    }
    val nativeAd by nativeAdState.nativeAd.observeAsState()
    val gridState = rememberLazyGridState()

    LazyVerticalGrid(
        columns = GridCells.Adaptive(105.dp),
        state = gridState,
        contentPadding = PaddingValues(top = 14.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ){
        // Below five rows there is no ad branch, so every loaded row is drawn as a game.
        if(list.itemCount < 5) {
            items(
                count = list.itemCount
            ){ i -> list[i]?.let { 목록_게임(it) { onClick(it.workKey) } } }
        }
        else {
            items(
                count = list.itemCount
            ){ i -> list[i]?.let { when {
                // A row with workKey -10000 is the ad's slot: it shows the native ad once one has
                // loaded and nothing before; every other row is a game.
                it.workKey != -10000L -> 목록_게임(it) { onClick(it.workKey) }
                // Until the ad loads, this when matches no branch, so the ad row renders empty.
                nativeAd != null -> 목록_게임_광고(nativeAd)
            } } }
        }
    }
}
