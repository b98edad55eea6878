/*
 * Shows a scrollable list of donation records under a titled scaffold. 거래_목록 loads the donation
 * list once and collects a flow of game list entries, matching each donation's workKey to an
 * entry's key to find a title. Each row is drawn by DonationItem, which reports taps back through
 * two callbacks. The message icon stores the row's talk text and opens one shared confirmation
 * dialog. Tapping the face image navigates to the 정보_메이커 stage with the row's usrKey.
 */
package com.weldavo.pinto_smalto.compose.donate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.얼굴2
import com.weldavo.pinto_smalto.core.bean.model.ModelDonationList
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.common.PintoConfirmationDialog
import com.weldavo.pinto_smalto.core.common.PintoGemAction
import com.weldavo.pinto_smalto.core.common.PintoTextMaker
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.toDate
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmDonation
import com.weldavo.pinto_smalto.core.view_model.VmUser

@Composable
fun 거래_목록() {
    val viewModel = hiltViewModel<VmDonation>()
    // This view model comes from the owner returned by cxt() instead of the default owner, and its
    // showAdultGame value is read from that instance at the moment of navigation.
    val userViewModel = hiltViewModel<VmUser>(cxt() as ViewModelStoreOwner)

    // Without remember keys, getDonationList is called only once while this composable stays in
    // composition.
    val dataList = remember { viewModel.getDonationList() }
    // The list starts empty until the flow emits, so titles first render as empty strings and fill
    // in on a later recomposition.
    val gameList: List<ModelGameListMake> by remember { viewModel.getGameListMake() }.collectAsState(
        emptyList()
    )

    // Dialog visibility and text are held at this level so that any row can open the single dialog
    // below.
    val openMessageDialog = remember { mutableStateOf(false) }
    val messageText = remember { mutableStateOf("") }
    PintoScaffold(
        title = PintoLang.후원_목록
    ) {
        LazyColumn(Modifier.fillMaxSize()) {
            // Each row's title is the first game entry whose key equals item.workKey, or an empty
            // string when none matches.
            itemsIndexed(dataList) { index, item ->
                DonationItem(
                    item,
                    gameList.find { it.key == item.workKey }?.title ?: "",
                    onClickMessage = {
                        messageText.value = it
                        openMessageDialog.value = true
                    },
                    onClickProfile = {
                        Stage.정보_메이커.navy(it, userViewModel.showAdultGame.value)
                    }
                )
                // Dividers go only between rows: with three items, indices 0 and 1 get one and
                // index 2 does not.
                if (index < dataList.lastIndex) {
                    HorizontalDivider(color = PintoColor.글색_연연_E9E9E9.nowColor())
                }
            }
        }
    }
    // The dialog sits outside the scaffold, and both its dismiss and confirm actions only close
    // it.
    PintoConfirmationDialog(
        openMessageDialog,
        PintoLang.응원_메시지.getLang(),
        messageText.value,
        onDismiss = {openMessageDialog.value = false},
        onConfirm = {openMessageDialog.value = false}
    )
}

/**
 * Lays out one row: a left group of icon, face and text column, and a right column of gem and
 * date, pushed to opposite edges by SpaceBetween.
 */
@Composable
fun DonationItem(item: ModelDonationList, title:String = "", onClickMessage: (String) -> Unit, onClickProfile: (Long) -> Unit) {
    // Runs on every composition of the row, so the item is logged again on each recomposition.
    item.log("후원목록")
    Row(
        modifier = Modifier
            .padding(horizontal = 14.dp, vertical = 15.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PintoRow(space = PintoDp.띄우기_10) {
            PintoIcon(
                R.drawable.ic_message_identify,
                클릭(Modifier) { onClickMessage(item.talk) },
                PintoColor.글색_연_9C9C9C
            )
            // The image URL and the profile callback both use item.usrKey.
            얼굴2(PintoFile.작가_얼굴.getUrl(item.usrKey),
                클릭(Modifier.size(42.dp)) {
                    onClickProfile(item.usrKey)
                }
            )
            // A fixed width of 175.dp keeps the right column in place, while the title below is
            // cut to one line with an ellipsis.
            Column(
                modifier = Modifier
                    .width(175.dp)
                    .fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PintoText(
                    title,
                    fontSize = PintoDp.평문_12,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                띄움_세로(4)
                PintoTextMaker(
                    item.usrName,
                    color = PintoColor.글색_진_4B4B4B
                    )
            }
        }

        Column(
            horizontalAlignment = Alignment.End
        ) {
            PintoGemAction(item.gem, false, PintoDp.후원_순위_보석)
            띄움_세로(8)
            // donTime is shown as text through toDate, in the same muted color and size as the
            // title.
            PintoText( item.donTime.toDate(), color = PintoColor.글색_연_9C9C9C, fontSize = PintoDp.평문_12 )
        }
    }
}
