/*
 * Shows a modal caution dialog only while the caller's flag is true. It lists the age grades as a
 * horizontal row of circled icons, then two titled two-column grids built from the Expression and
 * Violation entries, then a full-width confirm button and a link to the policy page. Dismissing
 * the dialog clears the flag. The confirm button only runs onCallback, so the caller decides
 * whether to close it.
 */
package com.weldavo.pinto_smalto.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoColumn
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.PintoTextBtn
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.모서리_둥근_배경
import com.weldavo.pinto_smalto.compose.each.가로전체_버튼_핀토색
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoURL
import com.weldavo.pinto_smalto.core.enums.item.AgeGrade
import com.weldavo.pinto_smalto.core.enums.item.Item
import com.weldavo.pinto_smalto.core.lang.PintoLang

/**
 *  [다이얼_유의사항]
 *  > 연령 제한, 표현 수위, 규정 위반 안내 다이얼로그
 */
@Composable
fun 다이얼_유의사항(
    isCaution: MutableState<Boolean>,
    onCallback: () -> Unit,
) {
    // The URI handler is read here because a composition local can only be read in a composable
    // scope, not inside the non-composable onClick lambda that opens the policy link.
    val handler = LocalUriHandler.current
    if (isCaution.value) {
        // A back press or an outside tap sets the flag false, and the next recomposition drops the
        // Dialog.
        Dialog(
            onDismissRequest = { isCaution.value = false }
        ) {
            PintoColumn(
                모서리_둥근_배경(Modifier.width(332.dp)).padding(horizontal = 15.dp, vertical = 10.dp),
                PintoDp.띄우기_10
            ) {
                PintoIcon(R.drawable.ic_warning, Modifier.align(Alignment.CenterHorizontally))
                Column {
                    PintoText(PintoLang.연령_제한, color = PintoColor.메인_컬러_FFAEAE, fontSize = PintoDp.제목_15, fontWeight = FontWeight.Medium)
                    띄움_세로(5)
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(5.dp)) {
                        // Draws one icon per AgeGrade constant in declaration order, spaced 5dp
                        // apart. The row scrolls sideways if the icons are wider than the dialog.
                        items(AgeGrade.values()) {
                            PintoIcon(it.ic, Modifier.size(35.dp).background(PintoColor.글색_연연_E9E9E9.nowColor(), CircleShape).padding(7.dp), PintoColor.글색_통_7B7B7B)
                        }
                    }
                }
                유의사항_소제목(PintoLang.표현_수위를_연령등급에_맞게_표현, Expression.values())
                유의사항_소제목(PintoLang.저작권_및_규정_위반사항, Violation.values())
                // Runs onCallback only and leaves isCaution untouched.
                가로전체_버튼_핀토색(45, PintoDp.제목_15, onClick = {onCallback()})
                PintoTextBtn(
                    PintoLang.자세히_보기,
                    Modifier.align(Alignment.CenterHorizontally),
                    PintoColor.메인_컬러_FFAEAE,
                    PintoDp.평문_14,
                    onClick = {PintoURL.PINTO_POLICY.openURL(handler)},
                )
            }
        }
    }
}

@Composable
private fun 유의사항_소제목(lang: PintoLang, items: Array<out Item>) {
    Column {
        PintoText(lang, color = PintoColor.메인_컬러_FFAEAE, fontSize = PintoDp.제목_15, fontWeight = FontWeight.Medium)
        띄움_세로(5)
        // Fixed(2) splits the available width into two equal columns, so entries fill row by row,
        // left then right.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Every entry must implement Item, which supplies the icon resource and the label
            // drawn by the row helper.
            items(items) { 목록_어댑터(it.ic, it.label) }
        }
    }
}

@Composable
private fun 목록_어댑터(ic: Int, label: PintoLang) {
    // The row is 45dp tall, and its 5dp top and bottom padding leave exactly 35dp for the icon.
    // The icon's 7dp inner padding then leaves 21dp for the drawable inside its circle.
    PintoRow(Modifier.size(148.dp, 45.dp).padding(vertical = 5.dp), PintoDp.띄우기_10) {
        PintoIcon(ic, Modifier.size(35.dp).background(PintoColor.글색_연연_E9E9E9.nowColor(), CircleShape).padding(7.dp), PintoColor.글색_통_7B7B7B)
        PintoText(label)
    }
}
