@file:JvmName("게시판_목록Kt")

package com.weldavo.pinto_smalto.compose.bbs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.다이얼_진위
import com.weldavo.pinto_smalto.compose.each.리스트_다이얼로그
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbsSearch
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.view_model.VmUser
import io.github.binishmanandhar23.admobincompose.components.native_.rememberCustomNativeAdState

@Composable
fun 게시판_목록(vmUser: VmUser, vmPlaza: VmPlaza, modelBbsSearch: ModelBbsSearch, adUnit:String="", viewGameInfo: Boolean = true, enable : Boolean = true) {
    // Keyed on Unit, so the list is fetched once per entry into composition. A later
    // modelBbsSearch does not refetch.
    LaunchedEffect(Unit) {
        vmPlaza.getBbsList(modelBbsSearch)
    }
    DisposableEffect(Unit) {
        onDispose {
            // Plaza state is released when this list leaves composition.
            PlazaDisposableEffect(vmPlaza).dispose()
        }
    }
    val usr = vmUser.usr.collectAsState().value
    // Without ads on the account, the ad state gets an empty unit id.
    val state = if(usr.ad) rememberCustomNativeAdState(adUnitId = adUnit, nativeAdOptions = NativeAdOptions.Builder().build())
        else rememberCustomNativeAdState(adUnitId = "")


    val isBbsOpt = remember{ mutableStateOf(false) }
    val isBbsDel = remember{ mutableStateOf(false) }
    val nativeAd = state!!.nativeAd.observeAsState()

    LazyColumn(
        modifier = 패딩_가로_14(Modifier.fillMaxSize()),
        verticalArrangement = Arrangement.spacedBy(5.dp),
        userScrollEnabled = enable
    ) {
        // The native ad goes after the third post, and only when there are at least three posts.
        // With 10 posts the order is 3 posts, the ad, then 7 posts. With exactly 3 posts the ad
        // comes last.
        if(vmPlaza.bbs.size>2){
            val slice = vmPlaza.bbs.slice(0..2)
            val sliceAfter = vmPlaza.bbs.slice(3..<vmPlaza.bbs.size)
            items(items = slice){ bbs->
                bbsItem(viewGameInfo,usr, vmUser, vmPlaza, isBbsOpt = isBbsOpt, bbs = bbs)
            }
            // The ad row is added only after an ad has loaded.
            nativeAd.value?.let {
                BbsNativeAdItem(nativeAd, it)
            }
            items(items = sliceAfter){ bbs->
                bbsItem(viewGameInfo,usr, vmUser, vmPlaza, isBbsOpt = isBbsOpt, bbs = bbs)
            }
        }
        else{
            items(items = vmPlaza.bbs){ bbs->
                bbsItem(viewGameInfo,usr, vmUser, vmPlaza, isBbsOpt = isBbsOpt, bbs = bbs)
            }
        }
    }
        // One options dialog serves every item. The item that sets isBbsOpt has already loaded its
        // post into the edit state.
        리스트_다이얼로그(isBbsOpt,
            Pair(PintoLang.수정) {
                NewBbsPostNavigation()
            },
            Pair(PintoLang.삭제){
                isBbsDel.value = true
            }
        )
        // On confirm, the user's post count drops by one and then the selected post is deleted.
        다이얼_진위(isVisible = isBbsDel, title = PintoLang.삭제하시겠습니까){
            vmUser.plusBbsCnt(-1)
            vmPlaza.게시글_삭제()
        }
}
