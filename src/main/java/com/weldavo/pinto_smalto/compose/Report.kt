/*
 * Builds the report screen: it reads the ban type and title from a VmBan scoped to the
 * ViewModelStoreOwner that cxt() returns, and keeps the chosen reason, the note and two dialog
 * flags as local Compose state. Tapping the reason row opens a list dialog whose items set the
 * reason. The bottom button only opens a confirm dialog, and confirming that dialog is the one
 * path that calls reportBan with the reason's ordinal and the note.
 */
package com.weldavo.pinto_smalto.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.가로전체
import com.weldavo.pinto_smalto.compose.each.다이얼_진위
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.리스트_다이얼로그
import com.weldavo.pinto_smalto.compose.each.모서리_둥근_외곽선
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.common.SimpleBorderMultiTextField
import com.weldavo.pinto_smalto.core.common.clearFocusOuterTap
import com.weldavo.pinto_smalto.core.companion.글자_길이_확인
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFont
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmBan

@Composable
fun 신고하기() {
    // The view model comes from the owner returned by cxt(), not from this screen, so banType and
    // title are whatever that instance already holds. The cast throws if that result is not a
    // ViewModelStoreOwner.
    val vmBan = hiltViewModel<VmBan>(cxt() as ViewModelStoreOwner)
    val banType = vmBan.banType.collectAsState().value
    val title = vmBan.title.collectAsState().value
    // Starts at BanCat.기타, so a report sent without opening the reason list carries that entry's
    // ordinal.
    var cat by remember { mutableStateOf(BanCat.기타) }
    val isReportDlg = remember { mutableStateOf(false) }
    val isConfirmDlg = remember { mutableStateOf(false) }
    val (note, onNoteChange) = remember { mutableStateOf("") }
    PintoScaffold(PintoLang.신고) {
        Column(
            Modifier.fillMaxWidth().패딩_가로_14().clearFocusOuterTap(),
            Arrangement.Top,
            Alignment.Start,
        ) {
            띄움_세로(10)
            Box(
                Modifier
                    .가로전체(35)
                    .모서리_둥근_외곽선(PintoColor.글색_연연_E9E9E9)
                    .padding(start = 15.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The type label and the report word are joined with no space between them. A
                // title of abc ends the line with " : abc".
                PintoText(
                    banType.label.getLang() + PintoLang.신고.getLang() + " : $title",
                    Modifier.align(Alignment.CenterStart)
                )
            }
            띄움_세로(10)
            Box(
                Modifier
                    .가로전체(35)
                    .모서리_둥근_외곽선(PintoColor.글색_연연_E9E9E9)
                    .클릭 { isReportDlg.value = true },
                contentAlignment = Alignment.TopStart,
            ) {
                PintoText(
                    PintoLang.신고_사유.getLang() + " : " + cat.reason.getLang(),
                    Modifier
                        .align(Alignment.CenterStart)
                        .offset(x = 15.dp)
                )
                Icon(
                    Icons.Filled.ArrowDropDown,
                    null,
                    Modifier
                        .align(Alignment.CenterEnd)
                        .size(40.dp),
                    PintoColor.글색_연_9C9C9C.nowColor()
                )
            }
            띄움_세로(20)
            SimpleBorderMultiTextField(
                note,
                { 글자_길이_확인(it, 2000) { onNoteChange(it) } },
                Modifier.가로전체(200),
                PintoLang.설명.getLang(),
                placeholderSize = PintoDp.평문_13,
                textStyle = LocalTextStyle.current.copy(
                    PintoColor.글색_통_7B7B7B.nowColor(), PintoDp.평문_14.fontSz(), fontFamily = PintoFont.NOTO_SANS.fontFamily
                ),
            )
            Box(
                Modifier.fillMaxSize().padding(bottom = 10.dp), contentAlignment = Alignment.TopStart
            ) {
                // Remembered so the button keeps the same click lambda across recompositions. It
                // only raises the confirm flag and sends nothing.
                val report = remember { {
                    isConfirmDlg.value = true
                } }
                Button(
                    report, Modifier.가로전체(50).align(Alignment.BottomCenter),
                    colors = ButtonDefaults.buttonColors(PintoColor.메인_컬러_FFAEAE.nowColor()),
                ) {
                    PintoText(PintoLang.신고.getLang(), color = PintoColor.글색_흑_000000)
                }
            }
        }
    }
    // The dialog receives the flag's state object itself. Its action reads cat and note when the
    // user confirms, so the latest choice and text are sent, and then the flag is cleared.
    다이얼_진위(isConfirmDlg, title = PintoLang.신고, icon = R.drawable.ic_warning) {
        // The reason is sent as its ordinal, so reordering the BanCat entries changes the number
        // each reason is reported as.
        vmBan.reportBan(cat.ordinal, note)
        isConfirmDlg.value = false
    }
    // The list dialog is composed only while the flag is true. Picking an item clears the flag,
    // which removes the dialog from composition.
    if (isReportDlg.value) {
        리스트_다이얼로그(
            isReportDlg, BanCat.entries.map {
                // Each callback is remembered with its entry as the key. It pairs that entry's
                // reason text with a lambda that stores the entry in cat and closes the list.
                it.reason to remember(it) { { cat = it; isReportDlg.value = false } }
            }
        )
    }
}
