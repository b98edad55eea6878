/*
 * A donation screen that lets the user enter a donation amount and a message, confirm, and hand
 * both to VmDonation. The button checks the user's gems through VmUser before opening a
 * confirmation dialog, and confirming calls donate. Each new progress value from VmDonation reruns
 * checkProgress, which on success spends the gems and leaves the screen, and on lack of gems opens
 * a dialog. donGem, message and the two dialog flags are state shared by the scaffold, the dialogs
 * and the effect.
 */
package com.weldavo.pinto_smalto.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.weldavo.pinto_smalto.compose.comment.보석_입금
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.가로전체_버튼_핀토색
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.core.common.PintoConfirmationDialog
import com.weldavo.pinto_smalto.core.common.PintoGemAction
import com.weldavo.pinto_smalto.core.common.SimpleLackOfGemDialog
import com.weldavo.pinto_smalto.core.common.SimpleUnderLineTextField
import com.weldavo.pinto_smalto.core.common.clearFocusOuterTap
import com.weldavo.pinto_smalto.core.companion.buildStringWithGem
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmDonation
import com.weldavo.pinto_smalto.core.view_model.VmUser

@Composable
fun 후원() {
    val vmDonation = hiltViewModel<VmDonation>()
    // Unlike vmDonation, VmUser is looked up from cxt() cast to ViewModelStoreOwner; the cast
    // throws if cxt() returns anything else.
    val vmUser = hiltViewModel<VmUser>(cxt() as ViewModelStoreOwner)
    val gem = vmUser.usr.collectAsState().value.gem
    val progress = vmDonation.progress.collectAsState().value
    // donGem uses remember and is lost when the activity is recreated, while message uses
    // rememberSaveable and survives.
    val (donGem, onDonGemChange) = remember { mutableIntStateOf(0) }
    val (message, onTextChange) = rememberSaveable {
        mutableStateOf("")
    }
    val showDonationDialog = remember { mutableStateOf(false) }
    val showLackOfGemDialog = remember { mutableStateOf(false) }

    // Keyed on progress, so this runs on first composition and again each time the value changes.
    // Values other than SUCCESS, FAILURE and LACK_OF_GEM do nothing in checkProgress.
    LaunchedEffect(progress) {
        checkProgress(progress,
            onSuccess = {
                vmUser.gemExpense(donGem * 10)
                navCon.popBackStack()
            },
            onLackOfGem = { showLackOfGemDialog.value = true })
        // Closing the confirmation dialog here, not in onConfirm, keeps it open until a progress
        // value arrives.
        showDonationDialog.value = false
    }


    PintoScaffold(title = PintoLang.후원,
        actions = {
            PintoGemAction(
                gem
            )
        },
        bottomBar = {
            가로전체_버튼_핀토색(
                48,
                PintoDp.제목_18,
                PintoLang.후원,
                onClick = {
                    if (donGem > 0) {
                        // Every amount is multiplied by 10, so donGem 3 checks 30 gems. A donGem
                        // of 0 does nothing.
                        if (vmUser.checkGem(donGem * 10))
                            showDonationDialog.value = true
                        else
                            showLackOfGemDialog.value = true
                    }
                })
        },
        content = {
            Column(
                modifier = Modifier
                    .padding(horizontal = 14.dp, vertical = 15.dp)
                    .fillMaxSize()
                    .clearFocusOuterTap(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                보석_입금(
                    gem = donGem, onGemChange = { onDonGemChange(it) }
                )
                띄움_세로(15)
                SimpleUnderLineTextField(
                    message,
                    2000, Modifier.fillMaxSize(),
                    PintoLang.응원_메시지.getLang(),
                ) { onTextChange(it) }
            }
        }
    )

    // Rebuilt on each recomposition, so the dialog always shows the current donGem times 10.
    val confirmMessage = buildStringWithGem(
        donGem * 10,
        PintoLang.후원하시겠습니까.getLang()
    )
    PintoConfirmationDialog(
        isVisible = showDonationDialog,
        contents = confirmMessage,
        onConfirm = {
            vmDonation.donate(
                (donGem * 10), message
            )
        },
        onCancel = { showDonationDialog.value = false },
        onDismiss = { showDonationDialog.value = false },
    )
    // Opened by the button's checkGem failure or by a LACK_OF_GEM progress.
    SimpleLackOfGemDialog(showLackOfGemDialog)
}


// 후원 진행 결과에 따라 콜백을 호출하고 토스트를 띄움
fun checkProgress(
    progress: VmDonation.Progress,
    onSuccess: () -> Unit,
    onLackOfGem: () -> Unit = {}
) {
    // SUCCESS runs onSuccess before its toast, so gems are spent and the screen is popped first.
    when (progress) {
        VmDonation.Progress.SUCCESS -> {
            onSuccess()
            PintoLang.후원_완료.toast()
        }

        // FAILURE calls no callback; the amount and message stay so the user can retry.
        VmDonation.Progress.FAILURE -> PintoLang.오류.toast()
        // onLackOfGem defaults to a no-op; 후원 passes one that opens the lack-of-gems dialog.
        VmDonation.Progress.LACK_OF_GEM -> {
            // Runs before the toast, so the dialog and toast appear together.
            onLackOfGem()
            PintoLang.젬부족.toast()
        }

        else -> {}
    }
}
