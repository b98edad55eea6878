/*
 * Drives a storage purchase as a step machine held in one remembered state. The user picks counts
 * of 100MB and 1000MB units, and the total is priced at one gem per 10MB. The entry composable
 * owns the counters and the step, and passes them down as MutableState so that child controls
 * write to them directly. The counter dialog's button replaces the step with whatever
 * checkGemWithCapacity returns. The confirmation dialog's action calls buyStorage, whose callbacks
 * set SUCCESS or FAIL, and dismissing either dialog pops the navigation back stack.
 */
package com.weldavo.pinto_smalto.compose.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.모서리_둥근_배경
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.bean.model.UsrModel
import com.weldavo.pinto_smalto.core.common.PintoConfirmationDialog
import com.weldavo.pinto_smalto.core.common.SimpleLackOfGemDialog
import com.weldavo.pinto_smalto.core.companion.buildStringWithGem
import com.weldavo.pinto_smalto.core.companion.calcGemForUI
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmUser
import com.weldavo.pinto_smalto.core.companion.navCon
import androidx.compose.runtime.LaunchedEffect

@Composable
fun 다이얼_판매_저장용량(vmUser: VmUser) {
    // Starts at DURING, so the counter dialog shows first; each later assignment swaps which
    // dialog the when below composes.
    val state = remember { mutableStateOf(IncreaseCapacityState.DURING) }
    val capacityCount100MB = remember { mutableLongStateOf(0L) }
    val capacityCount1000MB = remember { mutableLongStateOf(0L) }

    // Total added megabytes, recomputed on every recomposition from both counters; for example, 2
    // of 100MB and 1 of 1000MB give 200 + 1000 = 1200.
    val increaseCapacity = capacityCount100MB.longValue * 100 + capacityCount1000MB.longValue * 1000
    // One gem per 10MB by integer division, so 1200MB costs 120 gems; both unit sizes are
    // multiples of 10, so nothing is truncated.
    val purchaseGem = (increaseCapacity / 10).toInt()
    val user = vmUser.usr.collectAsState().value

    when (state.value) {
        IncreaseCapacityState.DURING -> {
            다이얼_저장용량_늘리기(
                capacityCount100MB,
                capacityCount1000MB,
                increaseCapacity,
                user,
                state,
                GemCapacityChecker(vmUser)
            )
        }

        IncreaseCapacityState.PROCESS -> {
            // purchaseGem is captured from the current counters, so the confirmation text and the
            // buyStorage call charge the amount chosen in the counter dialog.
            다이얼_저장용량_구매_가능(purchaseGem, PurchaseStorageAction(vmUser, purchaseGem, state))
        }

        IncreaseCapacityState.SUCCESS -> {
            // Once per success: the toast, then the dialog (a navigation destination) closes.
            LaunchedEffect(Unit) {
                PintoLang.구매_완료.toast()
                navCon.popBackStack()
            }
        }

        IncreaseCapacityState.FAIL -> {
            다이얼_저장용량_구매_불가능()
        }
    }
}

@Composable
private fun 다이얼_저장용량_늘리기(
    capacityCount100MB: MutableState<Long>,
    capacityCount1000MB: MutableState<Long>,
    increaseCapacity: Long,
    user: UsrModel,
    state: MutableState<IncreaseCapacityState>,
    onClick: (Int) -> IncreaseCapacityState,
) {
    // Dismissing leaves the whole flow by popping the back stack, without calling the gem check or
    // the purchase.
    Dialog(onDismissRequest = { navCon.popBackStack() }) {
        IncreaseCapacityDialogContent(
            capacityCount100MB,
            capacityCount1000MB,
            increaseCapacity,
            state,
            onClick
        )
    }
}

@Composable
private fun IncreaseCapacityDialogContent(
    capacityCount100MB: MutableState<Long>,
    capacityCount1000MB: MutableState<Long>,
    increaseCapacity: Long,
    state: MutableState<IncreaseCapacityState>,
    onClick: (Int) -> IncreaseCapacityState
) {
    // Same formula as in the entry composable, so the price on the button matches what the PROCESS
    // step charges.
    val purchaseGem = (increaseCapacity / 10).toInt()

    Column(
        modifier = Modifier
            .width(322.dp)
            .모서리_둥근_배경()
            .padding(15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PintoText(text = PintoLang.저장공간_늘리기, fontSize = PintoDp.제목_18)
        띄움_세로(20)
        // The minus control is enabled only while the count is above zero, which keeps a counter
        // from going negative through this UI.
        젬_갯수_조절("100MB", capacityCount100MB, capacityCount100MB.value > 0)
        띄움_세로(10)
        젬_갯수_조절("1000MB", capacityCount1000MB, capacityCount1000MB.value > 0)
        HorizontalDivider(modifier = Modifier.padding(vertical = 9.5.dp))
        LeftSpacerRight(
            {},
            {
                PintoText(text = "${increaseCapacity.toInt()}MB", fontSize = PintoDp.제목_15)
            })

        띄움_세로(15)

        // The button is disabled while nothing is selected. On tap, the step returned by the check
        // becomes the new state, moving the flow out of DURING whenever that returned step
        // differs.
        Button(
            onClick = {
                클릭 { state.value = onClick(purchaseGem) }
            },
            modifier = Modifier.fillMaxWidth().모서리_둥근_배경(),
            enabled = increaseCapacity > 0,
            colors = ButtonDefaults.buttonColors(
                containerColor = PintoColor.메인_컬러_FFAEAE.nowColor(),
                disabledContainerColor = PintoColor.예외색상.nowColor()
            )
        ) {
            PintoRow {
                PintoIcon(resId = R.drawable.ic_gem)
                PintoText(text = purchaseGem.calcGemForUI(), color = PintoColor.젬색)
            }
        }
    }
}

@Composable
fun 젬_갯수_조절(label: String, capacity: MutableState<Long>, isEnabled: Boolean = false) {
    LeftSpacerRight({ CapacityLabelContent(label) }, { CapacityAdjustContent(capacity, isEnabled) })
}

@Composable
private fun CapacityLabelContent(label: String) {
    PintoText(text = label, fontSize = PintoDp.제목_15)
}

@Composable
private fun CapacityAdjustContent(capacity: MutableState<Long>, isEnabled: Boolean) {
    // Decrement control; its background colour follows the same isEnabled flag that gates it.
    IconButton(
        modifier = Modifier
            .모서리_둥근_배경(
                bc = if (isEnabled) PintoColor.메인_컬러_FFAEAE else PintoColor.서치바_컬러_DBDBDB
            )
            .size(PintoDp.아이콘_24.dp()),
        onClick = { capacity.value -= 1 },
        enabled = isEnabled
    ) { }
    PintoText(capacity.value.toString(), modifier = Modifier.width(52.dp))
    // The increment control is always enabled and has no upper limit.
    IconButton(
        modifier = Modifier
            .모서리_둥근_배경(bc = PintoColor.메인_컬러_FFAEAE)
            .size(PintoDp.아이콘_24.dp()),
        onClick = { capacity.value += 1 }
    ) { }
}

@Composable
fun LeftSpacerRight(
    leftSlot: @Composable () -> Unit,
    rightSlot: @Composable () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        leftSlot()
        // The weighted spacer takes all free width, pushing rightSlot to the far edge of the row.
        Spacer(Modifier.weight(1f))
        rightSlot()
    }
}

@Composable
fun 다이얼_저장용량_구매_가능(purchaseGem: Int, onConfirm: () -> Unit) {
    // Confirming runs the purchase action, while dismissing pops the back stack and leaves the
    // step at PROCESS.
    PintoConfirmationDialog(
        contents = buildStringWithGem(
            purchaseGem,
            PintoLang.결제하시겠습니까.getLang()
        ),
        onConfirm = onConfirm,
        onDismiss = { navCon.popBackStack() }
    )
}

@Composable
fun 다이얼_저장용량_구매_불가능() {
    SimpleLackOfGemDialog()
}

/**
 * Adapts the view model check into the lambda that the counter dialog calls with the gem price.
 */
private fun GemCapacityChecker(vmUser: VmUser): (Int) -> IncreaseCapacityState {
    return {
        vmUser.checkGemWithCapacity(it)
    }
}

/**
 * Builds the confirm action. buyStorage reports back through callbacks that move the step to
 * SUCCESS or FAIL, and the entry composable then renders that step.
 */
private fun PurchaseStorageAction(
    vmUser: VmUser,
    purchaseGem: Int,
    state: MutableState<IncreaseCapacityState>
): () -> Unit = {
    vmUser.buyStorage(
        purchaseGem,
        onSuccess = { state.value = IncreaseCapacityState.SUCCESS },
        onFailure = { state.value = IncreaseCapacityState.FAIL }
    )
}
