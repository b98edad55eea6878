/*
 * Shows a ranked list for the current game. On first composition it asks VmDonation for rankings
 * with a search of 0 and the game's gameKey, and its callback replaces a remembered state list.
 * That list drives a centered placeholder while empty and a numbered LazyColumn. A 70 dp box
 * pinned to the bottom holds a button that runs DonateAction, and the list's matching bottom
 * padding keeps its last rows clear of it.
 */
package com.weldavo.pinto_smalto.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.gamer.DonateAction
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.가로전체
import com.weldavo.pinto_smalto.compose.each.가로전체_버튼_핀토색
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.core.bean.model.ModelDonationRank
import com.weldavo.pinto_smalto.core.bean.model.ModelDonationRankSearch
import com.weldavo.pinto_smalto.core.companion.clearAndAddAll
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmDonation
import com.weldavo.pinto_smalto.core.view_model.VmGamer
import com.weldavo.pinto_smalto.core.view_model.VmUser

@Composable
fun 후원_순위(vmGamer: VmGamer, vmUser: VmUser) {
    // remember keeps the list across recompositions, and because it is snapshot state, replacing
    // its contents recomposes both the empty check and the LazyColumn.
    val rankList = remember { mutableStateListOf<ModelDonationRank>() }
    val vmDonation = hiltViewModel<VmDonation>()
    // This is read again on every recomposition, so game can change after the fetch below has
    // already used its gameKey.
    val game = vmGamer.gameModel.collectAsState().value

    // Keyed on Unit, the effect runs once per entry into composition and does not restart when
    // game changes.
    LaunchedEffect(Unit) {
        vmDonation.getDonationRanking(
            ModelDonationRankSearch(0, game.gameKey)
        ) { rankList.clearAndAddAll(it) }
    }

    PintoScaffold(
        PintoLang.후원
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // A fetch still in flight and an empty result look the same here, so the placeholder
            // shows in both cases.
            if (rankList.isEmpty()) {
                PintoText(
                    PintoLang.후원_처음,
                    Modifier.align(Alignment.Center),
                    PintoColor.글색_연_9C9C9C,
                )
            }
            LazyColumn(
                modifier = Modifier.padding(bottom = 70.dp),
            ) {
                // index is zero-based, so the first item renders as "1. " followed by the item's
                // toString().
                itemsIndexed(rankList) { index, item ->
                    BasicText(text = "${index + 1}. $item")
                }
            }
            Box(
                modifier = Modifier
                    .가로전체(70)
                    .패딩_가로_14()
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.Center
            ) {
                가로전체_버튼_핀토색(
                    48,
                    PintoDp.제목_18,
                    PintoLang.후원
                ) {
                    // Opens the donation screen for the game of the latest recomposition.
                    DonateAction(game)()
                }
            }
        }
    }
}
