/*
 * Builds the episode list for a game: one row per entry in gm.epis, then a footer spacer sized
 * from the padding values. All state holders come in through the constructor and are either read
 * here or passed on to EpiClickAction.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.view_model.VmGamer

// LazyColumn 본문 + 푸터 — 함수 객체로 캡처 일체 보관.
internal class GamerListContent(private val listState: LazyListState, private val gm: GameModel, private val vmGamer: VmGamer, private val save: ModelSave, private val openChoiceTicketType: MutableState<Boolean>,
                       private val selectEpiKeyDelegate: MutableLongState, private val isStartedDelegate: MutableState<Boolean>, private val nowEpiIdxDelegate: MutableIntState,
                       private val paddingValues: PaddingValues) {
    @Composable
    operator fun ColumnScope.invoke() {
        LazyColumn(Modifier.fillMaxSize(), listState) {
            items(gm.epis) {
                // mine compares the position from indexOf, which returns the first equal element,
                // with nowEpiIdxDelegate, so a value of 2 marks the third episode. archive is true
                // when save.nowEpi is above the key, so nowEpi 5 archives keys below 5 but not key
                // 5 itself.
                에피소드_아이템(gm, it, vmGamer, mine = gm.epis.indexOf(it) == nowEpiIdxDelegate.intValue, archive = save.nowEpi > it.epiKey,
                    EpiClickAction(it, save, gm, vmGamer, openChoiceTicketType, selectEpiKeyDelegate, isStartedDelegate))
            }
            item {
                LazyBottomSpacer(paddingValues)
            }
        }
    }
}
