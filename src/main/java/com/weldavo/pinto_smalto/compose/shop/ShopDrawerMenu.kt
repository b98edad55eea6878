/*
 * Builds a 240.dp-wide side drawer panel with a logo, a profile row for the current user and four
 * menu entries, plus a reusable MenuEach row. 마이핀토 gets VmHistoryList and VmUser from Hilt, reads
 * the user from VmUser's flow, and keeps one dialog flag in composition state. Three history
 * entries ask VmHistoryList for a list keyed by cat and a HistoryType, then call navy on their
 * Stage. The sale entry sets the flag instead, and the dialog's confirm lambda calls navy with
 * cat.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.dialog.다이얼_유의사항
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.얼굴2
import com.weldavo.pinto_smalto.compose.each.가로전체
import com.weldavo.pinto_smalto.compose.each.배경색
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.common.PintoTextMaker
import com.weldavo.pinto_smalto.core.enums.HistoryType
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmHistoryList
import com.weldavo.pinto_smalto.core.view_model.VmUser
import kotlinx.coroutines.launch

@Composable
fun 마이핀토(cat:Int, drawerState: DrawerState){
    // Both view models use the owner from cxt(), so the cast throws ClassCastException if that
    // value is not a ViewModelStoreOwner. Any caller using the same owner receives the same
    // instances.
    val vmHistory = hiltViewModel<VmHistoryList>(cxt() as ViewModelStoreOwner)
    val vmUser = hiltViewModel<VmUser>(cxt() as ViewModelStoreOwner)
    // collectAsState recomposes this composable whenever usr emits, so the avatar URL and name
    // below follow the latest user.
    val usr = vmUser.usr.collectAsState().value

    // remember keeps the flag across recompositions. It starts false and is set true only by the
    // 판매_하기 entry.
    val dlg = remember{ mutableStateOf(false) }
    // The confirm action opens 판매하기 with the same cat the menu entries below use.
    다이얼_유의사항(dlg){ Stage.판매하기.navy(cat)}

    // drawerState.close() is a suspend call, so it needs a scope. This one is tied to the
    // composition and is cancelled when 마이핀토 leaves it.
    val cor = rememberCoroutineScope()
    // 메뉴 영역을 누르면 드로어를 닫는다
    Box(
        modifier = Modifier.클릭{ cor.launch { drawerState.close() } },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.width(240.dp).fillMaxHeight().배경색(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.가로전체(55).패딩_가로_14(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PintoIcon(
                    R.drawable.ic_pinto_logo,
                    modifier = Modifier.width(51.5.dp)
                )
            }
            // SpaceBetween pushes the avatar-and-name group to the start and ic_contents_all to
            // the end. Tapping the row calls navy on Stage.마이페이지 without cat.
            Row(
                modifier = Modifier
                    .fillMaxWidth().패딩_가로_14()
                    .padding(bottom = 10.dp)
                    .클릭 {
                        Stage.마이페이지.navy()
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ){
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The image URL is derived from usr.usrKey through PintoFile.작가_얼굴.getUrl.
                    얼굴2(PintoFile.작가_얼굴.getUrl(usr.usrKey), Modifier.size(40.dp))
                    띄움_가로(8)
                    PintoTextMaker(
                        usr.name,
                        color = PintoColor.글색_진_4B4B4B,
                        size = PintoDp.제목_15,
                        fontWeight = FontWeight.Medium
                    )
                }

                PintoIcon(R.drawable.ic_contents_all)
            }
        띄움_세로(9)
        // spacedBy(5.dp) adds gaps only between entries, so four entries give three gaps, 15.dp in
        // total.
        Column(
            modifier = Modifier.패딩_가로_14(),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // In each history entry getHistoryList is called before navy, so the request for this
            // cat and HistoryType starts first. The three entries differ only in icon, label,
            // HistoryType and Stage.
            MenuEach(R.drawable.ic_purchase, PintoLang.구매_목록) {
                vmHistory.getHistoryList(cat, HistoryType.구매)
                Stage.구매_목록.navy()
            }
            MenuEach(R.drawable.ic_sales_list, PintoLang.판매_목록) {
                vmHistory.getHistoryList(cat, HistoryType.판매)
                Stage.판매_목록.navy()
            }
            MenuEach(R.drawable.ic_basket_my_page, PintoLang.즐겨찾기){
                vmHistory.getHistoryList(cat, HistoryType.찜)
                Stage.즐겨찾기.navy()
            }
            // This entry calls no navy itself. It only sets dlg, which is passed to 다이얼_유의사항, and
            // Stage.판매하기 is reached through that call's confirm lambda.
            MenuEach(R.drawable.ic_sale, PintoLang.판매_하기){ dlg.value = true }

        }


        }

    }


}

/**
 * One tappable menu row made of an icon, a label and the caller's action, run on tap. ic defaults
 * to R.drawable.ic_camera when omitted.
 */
@Composable
fun MenuEach(ic:Int = R.drawable.ic_camera, text: PintoLang, unit: ()->Unit){
    Row(
        modifier = Modifier.가로전체(45).클릭 { unit() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 22.dp box centres the icon, so every label starts at the same offset whatever
        // the drawable's own size.
        Box(modifier = Modifier.size(22.dp), contentAlignment = Alignment.Center){ PintoIcon(ic) }
        띄움_가로(10)
        PintoText(text, fontWeight = FontWeight.Medium)
    }
}
