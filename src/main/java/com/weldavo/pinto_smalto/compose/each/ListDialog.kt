/*
 * Composables for a tab row, a shop-navigation icon and a dismissible list dialog; the tab items
 * report the tapped index back to the caller, and the dialog opens and closes through a shared
 * MutableState.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang

@Composable
internal fun List<@Composable () -> Unit>.탭_만능_아이템(
    tabIndex: Int, fontSz: PintoDp, onClick: (Int) -> Unit,
) {
    this.forEachIndexed { i, tab ->
        val onTabClick = remember(onClick, i) { { onClick.invoke(i) } }
        Tab(
            selected = tabIndex == i,
            onClick = onTabClick,
            text = { tab() },
            selectedContentColor = PintoColor.글색_진_4B4B4B.nowColor(),
            unselectedContentColor = PintoColor.글색_연_9C9C9C.nowColor()
        )
    }
}

@Composable
fun 리소스_상점_이동_아이콘(tab: ResType) {
    val ic_shop = R.drawable.ic_shop
    // Passes the enum position, so the third ResType constant sends 2.
    val onClick = remember(tab) { { Stage.상점_메인.navy(tab.ordinal) } }
    아이콘_클릭(ic_shop, onClick = onClick)
}

@Composable
fun 리스트_다이얼로그(isOpen: MutableState<Boolean>, vararg item: Pair<PintoLang, () -> Unit>) = 리스트_다이얼로그(isOpen, item.toList())
@Composable
fun 리스트_다이얼로그(isOpen: MutableState<Boolean>, items: List<Pair<PintoLang, () -> Unit>>) {
    if (isOpen.value) {
        // Dismissing only sets the shared state to false, so the next recomposition drops the
        // dialog.
        val onDismiss = remember(isOpen) { { isOpen.value = false } }
        Dialog(onDismissRequest = onDismiss) {
            LazyColumn(
                Modifier
                    .모서리_둥근_배경()
                    .fillMaxWidth()
            ) {
                // The result of ListItemsContent is applied to this LazyColumn scope, and it also
                // receives isOpen.
                ListItemsContent(items, isOpen)(this)
            }
        }
    }
}
