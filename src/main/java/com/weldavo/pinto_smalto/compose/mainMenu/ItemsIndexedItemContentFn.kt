/*
 * Draws one section of a lazy list, where items holds one game list per section and the row index
 * picks both the list and its title. Each call starts a ban check on that list, then shows a bold
 * title and a horizontal scroll of game cards only while the list has entries. Tapping a card
 * writes its workKey into the shared selectGameKey state and then passes it to vmUser.selectGame.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.compose.each.PintoColumn
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.목록_게임
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListDTO
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmBan
import com.weldavo.pinto_smalto.core.view_model.VmUser

@Suppress("FunctionName")
class ItemsIndexedItemContentFn(
    private val items: List<SnapshotStateList<ModelGameListDTO>>,
    private val vmBan: VmBan,
    private val vmUser: VmUser,
    private val selectGameKey: MutableLongState,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val gameList = items[index]
        // Keyed on Unit, so the check runs once each time this item enters composition, not again
        // when gameList changes.
        LaunchedEffect(Unit) { vmBan.filterCheckBanGameList(gameList) }
        // Reading a SnapshotStateList here makes this check recompose when its contents change; an
        // empty list draws nothing.
        if (gameList.isNotEmpty()) {
            // Section title depends on the row position
            val str =
                when (index) {
                    // Index 4 or higher falls through to PintoLang.공백.
                    0 -> PintoLang.주목받는_작품
                    1 -> PintoLang.최신작
                    2 -> PintoLang.사랑받는작품
                    3 -> PintoLang.역대BEST
                    else -> PintoLang.공백
                }
            PintoColumn(Modifier.fillMaxWidth(), PintoDp.띄우기_12) {
                PintoRow(Modifier.패딩_가로_14()) {
                    PintoText(
                        str,
                        color = PintoColor.글색_진진_202020,
                        fontSize = PintoDp.제목_20,
                        fontWeight = FontWeight.Bold,
                    )
                    // Takes the rest of the row's width so the title stays at its start.
                    Spacer(Modifier.weight(1f))
                }
                LazyRow(
                    contentPadding = PaddingValues(horizontal = PintoDp.마진_14.dp()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // No key is passed, so Compose keys these cards by position.
                    items(gameList) { dto ->
                        목록_게임(dto.toModelGameList(false)) {
                            // selectGameKey is set before vmUser is told, both with the same
                            // workKey.
                            selectGameKey.longValue = dto.workKey
                            vmUser.selectGame(dto.workKey)
                        }
                    }
                }
            }
        }
    }
}
