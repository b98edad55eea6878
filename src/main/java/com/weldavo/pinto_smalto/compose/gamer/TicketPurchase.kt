/*
 * Lets the user buy rental or owned tickets for one game with gems. The screen lists ticket packs
 * in two sections, and each pack's button stores that pack and raises a shared open flag. The
 * purchase dialog is always composed but draws only while the flag is true. It multiplies unit
 * price, pack size and chosen quantity, then asks the user view model to spend that many gems,
 * buying the tickets and closing only in the payment callback.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.dialog.젬_갯수_조절
import com.weldavo.pinto_smalto.compose.each.PintoColumn
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.모서리_둥근_배경
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.common.PintoGemAction
import com.weldavo.pinto_smalto.core.common.괄호_숫자
import com.weldavo.pinto_smalto.core.companion.calcGemForUI
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmGamer
import com.weldavo.pinto_smalto.core.view_model.VmUser

@Composable
fun 소장권_구입(vm : VmGamer, vmUsr: VmUser){
    val gm = vm.gameModel.collectAsState().value
    val usr = vmUsr.usr.collectAsState().value

    // Passed to the dialog as a MutableState so the pack buttons, the dialog's dismiss and its
    // payment path all open or close the same flag.
    val openChoiceItem = remember { mutableStateOf(false) }
    // Starts at the single owned pack, but this only matters after a button replaces it, since the
    // dialog stays hidden until then.
    var choiceItem by remember { mutableStateOf(TicketType.소장권_1장) }

    // Local composable that closes over gm, openChoiceItem and choiceItem, so every pack row reads
    // the same game snapshot and writes the same selection.
    @Composable
    fun 상품_아이템(item: TicketType){
        val priceRental = gm.priceRental
        val price = gm.price

        PintoRow{
            PintoText(text = item.label.getLang(item.num.toString()))

            Spacer(Modifier.weight(1f))

            // Setting both values triggers recomposition, which passes the new pack to the dialog
            // and shows it.
            Button(
                onClick = {
                    openChoiceItem.value = true
                    choiceItem = item
                }
            ){
                val gemSz = PintoDp.아이콘_24
                val tint = PintoColor.기본
                PintoRow{
                    PintoIcon(
                        R.drawable.ic_gem,
                        Modifier.size(gemSz.dp()),
                        Color.Unspecified
                    )
                    // Owned packs use gm.price and rental packs use gm.priceRental as the unit
                    // price handed to calcGem.
                    PintoText(
                        text = item.calcGem(if(item.isOwn) price else priceRental),
                        color = if(tint == PintoColor.기본) PintoColor.젬색 else tint,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }

    //아이템 선택 시, 다이얼로그 작동
    다이얼_소장권_구입(openChoiceItem, choiceItem, gm, vm, vmUsr)

    //===============
    // UI
    //===============
    PintoScaffold(
        title = gm.title,
        actions = {
            PintoGemAction(gem = usr.gem)
        }
    ){
        PintoColumn(modifier = Modifier.패딩_가로_14()){

            // The rental balance and both rental packs appear only when the rental price is
            // positive; the owned section below is always shown.
            if(gm.priceRental > 0){
                //대여권
                괄호_숫자(gm.ticketRental, sz = PintoDp.제목_18){
                    PintoText(text = "대여권")
                }
                상품_아이템(TicketType.대여권_1장)
                HorizontalDivider()
                상품_아이템(TicketType.대여권_10장)
                HorizontalDivider()
                띄움_세로(20)
            }

            //소장권
            괄호_숫자(gm.ticket, sz = PintoDp.제목_18){
                PintoText(text = "소장권")
            }
            상품_아이템(TicketType.소장권_1장)
            HorizontalDivider()
            상품_아이템(TicketType.소장권_10장)
            HorizontalDivider()
        }
    }

}

/**
 * Stays composed even while hidden, so its remembered quantity keeps its value between openings
 * and across changes of pack.
 */
@Composable
fun 다이얼_소장권_구입(
    openChoiceItem : MutableState<Boolean>,
    item : TicketType,
    gm: GameModel,
    vm: VmGamer,
    vmUsr: VmUser
){
    //수량
    val num = remember { mutableLongStateOf(1L) }
    //구매 젬
    val totalGem : Int = ((if(item.isOwn) gm.price else gm.priceRental) * item.num * num.value).toInt()

    if(openChoiceItem.value){
        // Dismissing only clears the flag; the quantity is left as it was.
        Dialog(
            onDismissRequest = { openChoiceItem.value = false }
        ){

            //===============
            // UI
            //===============
            Column(
                modifier = Modifier.width(322.dp).모서리_둥근_배경().padding(15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                PintoText(
                    text = gm.title,
                    fontSize = PintoDp.제목_18
                )
                띄움_세로(20)
                // The quantity state itself is handed over, so changes made here flow into
                // totalGem and the button's enabled state on recomposition.
                젬_갯수_조절(label = item.label.getLang(" ${item.num}"), capacity = num, isEnabled = num.value > 0L)
                HorizontalDivider(modifier = Modifier.padding(vertical = 9.5.dp))
                // Enabled only for a positive quantity. With gm.price 5, item.num 10 and quantity
                // 2, totalGem is 5 × 10 × 2 = 100 gems, passed to gemExpense. Buying the tickets,
                // closing the dialog and the toast all happen only inside onPayment, so if that
                // callback is not invoked the dialog stays open.
                Button(
                    modifier = Modifier.fillMaxWidth().모서리_둥근_배경(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = PintoColor.메인_컬러_FFAEAE.nowColor(),
                        disabledContainerColor = PintoColor.예외색상.nowColor()
                    ),
                    enabled = num.value > 0L,
                    onClick = {
                        vmUsr.gemExpense(
                            price = totalGem,
                            onPayment = {
                                vm.buyGameTicket(gm.gameKey, item, num.value.toInt())
                                openChoiceItem.value = false
                                PintoLang.구매_완료.toast()
                            }
                        )
                    }
                ){
                    PintoRow{
                        PintoIcon(resId = R.drawable.ic_gem)
                        // Shows the same totalGem that onClick charges, formatted by calcGemForUI.
                        PintoText(
                            text = totalGem.calcGemForUI(),
                            color = PintoColor.젬색
                        )
                    }
                }
            }
        }
    }
}
