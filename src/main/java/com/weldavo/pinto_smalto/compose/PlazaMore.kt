/*
 * Shows a titled screen with a paged grid of games for one type. It takes VmUser from the
 * ViewModelStoreOwner that cxt() returns and collects its gameListPager as lazy paging items. An
 * effect keyed on type calls init(type), and a tapped game goes to Stage.게임_마당2.navy.
 */
package com.weldavo.pinto_smalto.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.paging.compose.collectAsLazyPagingItems

import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.목록_게임_그리드
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.view_model.VmUser

@Composable
fun 플라자_더보기(
    title: String,
    type: Int,
){
    // The cast throws ClassCastException when cxt() returns something that is not a
    // ViewModelStoreOwner.
    val u = hiltViewModel<VmUser>(cxt() as ViewModelStoreOwner)
    val pagedList = u.gameListPager.collectAsLazyPagingItems()
    // Runs on first composition and again only when type changes, not on every recomposition.
    LaunchedEffect(type) {
        u.init(type)
    }
    PintoScaffold(
        title= title,
        content = {
            Column(Modifier.패딩_가로_14(),
                horizontalAlignment = Alignment.Start){
                목록_게임_그리드(
                    list= pagedList,
                    showEpiNum=true,
                    onClick= { Stage.게임_마당2.navy(it) },
                )
            }
        }
    )
}
