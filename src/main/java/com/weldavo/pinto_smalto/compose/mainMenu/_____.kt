package com.weldavo.pinto_smalto.compose.mainMenu

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.dialog.다이얼_유의사항
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.다이얼_진위
import com.weldavo.pinto_smalto.compose.each.플로팅_액션_버튼
import com.weldavo.pinto_smalto.core.bean.model.ModelAuth
import com.weldavo.pinto_smalto.core.bean.model.UsrModel
import com.weldavo.pinto_smalto.core.common.괄호_숫자
import com.weldavo.pinto_smalto.core.companion.getProfile
import com.weldavo.pinto_smalto.core.enums.KeyType
import com.weldavo.pinto_smalto.core.enums.PintoContentType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.utils.PeopleApiHelper
import com.weldavo.pinto_smalto.core.utils.interfaces.SimpleCallback
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.view_model.VmUser

@Composable
fun 마이페이지(vmUser: VmUser, vmPlaza: VmPlaza) {
    // The cast throws if cxt() is not a ViewModelStoreOwner.
    val vmMaker = hiltViewModel<VmMaker>(cxt() as ViewModelStoreOwner)
    val um = vmUser.usr.collectAsState().value
    val face = getProfile(um.usrKey)
    val gameList = vmUser.gameList.collectAsState().value
    // Saveable, so the selected tab survives configuration changes.
    var tabIndex by rememberSaveable { mutableIntStateOf(0) }

    val isCaution = remember { mutableStateOf(false) }
    val 다이얼_발동 = remember { mutableStateOf(false) }

    val myPageState = rememberLazyListState()

    val bbsCnt = vmUser.bbsCnt.collectAsState().value
    // Label order must match tabIndex: 0 shows works, 1 shows posts, each with its count in
    // parentheses.
    val labels = listOf<@Composable () -> Unit>(
        { 괄호_숫자(gameList.size) { Text("작품") } },
        { 괄호_숫자(bbsCnt) { Text("게시글") } },
    )
    // Confirming the caution dialog starts a new visual-novel game and then navigates to the
    // editing stage.
    다이얼_유의사항(isCaution) {
        vmMaker.newGame(PintoContentType.비주얼노벨)
        Stage.만들기_수정.navy()
    }

    BoxWithConstraints(Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = myPageState,
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                유저_정보창(face)
                탭_6스텝(labels, tabIndex) {
                    // Every index other than 0 falls through to 쪽지함.
                    when (tabIndex) {
                        0 -> 갤러리(
                            user = um,
                            gameList = gameList,
                            vmUser = vmUser,
                            리스트_상태 = myPageState
                        )

                        else -> 쪽지함(vmUser, vmPlaza, labels)
                    }
                }
            }
        )
        플로팅_액션_버튼(
            Modifier.align(Alignment.BottomEnd).padding(end = 16.dp),
            if (tabIndex == 0) {
                R.drawable.ic_making
            } else {
                R.drawable.ic_move_make
            }
        ) {
            // The button's action follows the icon choice above. On tab 0 it opens the caution
            // dialog, and on any other tab it returns to tab 0.
            if (tabIndex == 0) {
                isCaution.value = true
            } else {
                tabIndex = 0
            }
        }
    }
}

@Composable
fun 구글_권한요청(
    execute: Boolean,
    usrModel: UsrModel,
    onDone: () -> Unit,
    onCancel: () -> Unit = onDone,
    callback: (ModelAuth) -> Unit,
) {
    // The launcher, dialog and effect exist only while execute is true. Setting it false removes
    // them from the composition.
    if (execute) {
        val launcher =
            rememberLauncherForActivityResult(
                contract = ActivityResultContracts.StartActivityForResult()
            ) {
                // onDone runs after the result whichever branch is taken, so with the default
                // onCancel a cancel reaches onDone through both calls.
                if (it.resultCode == Activity.RESULT_OK) {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(it.data)
                    val account = task.result!!
                    PeopleApiHelper.authWithGoogleAccount(
                        account,
                        usrModel.keys[KeyType.FCM_SECRET_KEY.ordinal],
                        SimpleCallback { auth -> callback(auth) }
                    )
                } else {
                    onCancel()
                }
                onDone()
            }
        val intent = PeopleApiHelper.intent
        val reAuth = remember { mutableStateOf(false) }
        다이얼_진위(
            reAuth,
            PintoLang.재인증.getLang(),
            PintoLang.재인증_안내.getLang(),
            onCancel = { onDone() },
            onConfirm = { launcher.launch(intent) },
        )
        // Keyed on Unit, so this runs once each time execute turns true. A verified user sees the
        // re-auth confirmation first, and the sign-in screen opens only on its positive button.
        // Anyone else goes straight to sign-in.
        LaunchedEffect(Unit) {
            if (usrModel.isVerified) {
                reAuth.value = true
            } else {
                launcher.launch(intent)
            }
        }
    }
}
