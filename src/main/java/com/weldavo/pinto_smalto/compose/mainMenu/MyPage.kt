/*
 * Draws the signed-in user's own page: a profile header, a two-tab row for works and posts with
 * their counts, the chosen tab's content, and a floating button whose icon and action depend on
 * the tab. VmUser's user, game-list and post-count flows are collected here and passed down. The
 * single tabIndex state is shared by the tab row, the list content and the button. The posts tab
 * asks VmPlaza to load the user's posts. 구글_권한요청 handles Google sign-in on its own: while execute
 * is true, it either asks to re-authenticate first or opens sign-in directly, then hands the
 * account to PeopleApiHelper and calls onDone.
 */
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
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.얼굴2
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.탭_만능
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbsSearch
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.view_model.VmUser

/**
 * The state read here is passed as plain values and state holders to MyPageListContentBuilder and
 * MyPageTabClickAction, so both see the same tabIndex and caution flag.
 */
@Composable
fun 마이페이지(vmUser: VmUser, vmPlaza: VmPlaza) {
    // The cast throws if cxt() is not a ViewModelStoreOwner.
    val vmMaker = hiltViewModel<VmMaker>(cxt() as ViewModelStoreOwner)
    // Reading .value during composition subscribes this screen, so each new user emission
    // recomposes the page.
    val um = vmUser.usr.collectAsState().value
    // Not remembered, so it is recomputed from the current usrKey on every recomposition.
    val face = getProfile(um.usrKey)
    val gameList = vmUser.gameList.collectAsState().value
    // Saveable, so the selected tab survives configuration changes.
    val tabIndex = rememberSaveable(init = TabIndexStateFactory)

    // Plain remember, unlike tabIndex, so an open caution dialog does not survive a configuration
    // change.
    val isCaution = remember { mutableStateOf(false) }

    // The same list state goes both to the LazyColumn and to 갤러리 as 리스트_상태.
    val myPageState = rememberLazyListState()

    // This count comes from VmUser, while the posts listed on tab 1 come from vmPlaza.bbs.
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
        // newGame is called before navy(), so the game is created before the stage changes.
        vmMaker.newGame(PintoContentType.비주얼노벨)
        Stage.만들기_수정.navy()
    }

    // The BoxWithConstraints scope is passed into the content builder as this, and the floating
    // button aligns to this box's bottom end.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = myPageState,
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = MyPageListContentBuilder(um, this, face, labels, tabIndex, gameList, vmUser, vmPlaza, myPageState)
        )
        // On tab 0 the button opens the caution dialog (a new game), on tab 1 a new post.
        플로팅_액션_버튼(
            Modifier.align(Alignment.BottomEnd).padding(end = 16.dp),
            if (tabIndex.intValue == 0) {
                R.drawable.ic_making
            } else {
                R.drawable.ic_move_make
            },
            onClick = MyPageTabClickAction(isCaution, vmPlaza, vmUser, tabIndex)
        )
    }
}

/** The whole page: profile, the tab row, then the chosen tab's list (0 works, else posts). */
@Composable
internal fun MyPageListItemContent(
    um: UsrModel,
    thisBoxWithConstraints: BoxWithConstraintsScope,
    face: Any?,
    labels: List<@Composable () -> Unit>,
    tabIndex: MutableIntState,
    gameList: List<ModelGameListMake>,
    vmUser: VmUser,
    vmPlaza: VmPlaza,
    myPageState: LazyListState,
) = Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
    유저_정보창(um, face)
    // The tab row writes the selection back into tabIndex through TabIndexUpdater, which
    // recomposes the when below and the floating button's icon.
    탭_6스텝(labels, tabIndex.intValue, TabIndexUpdater(tabIndex))
    // Any index other than 0 falls to the posts view.
    when (tabIndex.intValue) {
        0 -> 갤러리(
            user = um,
            gameList = gameList,
            vmUser = vmUser,
            리스트_상태 = myPageState
        )

        else -> 쪽지함(vmUser, vmPlaza, labels)
    }
}

/** Face, name and bio, and the link to the author page. */
@Composable
private fun 유저_정보창(um: UsrModel, face: Any?) = Column(
    Modifier.fillMaxWidth().padding(14.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    얼굴2(face ?: "", Modifier.size(80.dp))
    PintoText(um.name, color = PintoColor.글색_진진_202020, fontSize = PintoDp.제목_18, fontWeight = FontWeight.Bold)
    PintoText(um.bio, color = PintoColor.글색_연_9C9C9C)
    PintoText(PintoLang.작가, Modifier.클릭(onClick = WriterStageLauncher), PintoColor.메인_컬러_FFAEAE)
}

/** The page's tab row. */
@Composable
private fun 탭_6스텝(labels: List<@Composable () -> Unit>, tabIndex: Int, onClick: (Int) -> Unit) =
    탭_만능(Modifier.fillMaxWidth().height(PintoDp.탭_64.dp()), labels, tabIndex, PintoDp.제목_15, onClick = onClick)

/** My works (a tap opens its episodes) and the link to the kept games. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun 갤러리(user: UsrModel, gameList: List<ModelGameListMake>, vmUser: VmUser, 리스트_상태: LazyListState) {
    // Keyed on gameList, so the click handler is rebuilt only when the list changes, and each tile
    // passes its own key.
    val open = remember(gameList) { GameEpisodeNavigator(gameList) }
    PintoText(PintoLang.보관함, Modifier.padding(14.dp).클릭 { Stage.보관함_게임.navy() }, PintoColor.메인_컬러_FFAEAE)
    FlowRow(
        Modifier.fillMaxWidth().padding(horizontal = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // FlowRow wraps the 105dp tiles with 8dp gaps. For example, 360dp wide minus 28dp of
        // padding leaves 332dp, which fits 3 tiles (3×105 + 2×8 = 331dp) per row.
        gameList.forEach { g ->
            Column(Modifier.width(105.dp).클릭 { open(g.key) }) {
                // The cover is cropped to fill a fixed 105×150dp box, whatever the image's own
                // aspect ratio.
                AsyncImage(PintoFile.게임_표지.getUrl(g.key), null, Modifier.size(105.dp, 150.dp), contentScale = ContentScale.Crop)
                PintoText(g.title, color = PintoColor.글색_진_4B4B4B, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/** My posts, newest first. */
@Composable
private fun 쪽지함(vmUser: VmUser, vmPlaza: VmPlaza, labels: List<@Composable () -> Unit>) {
    // The user is collected again here, so the effect below follows usrKey changes directly.
    val usrKey = vmUser.usr.collectAsState().value.usrKey
    // Restarts only when usrKey changes. showAdultGame is read once at launch, so changing it
    // alone does not reload the posts.
    LaunchedEffect(usrKey) { vmPlaza.getBbsList(ModelBbsSearch(makerKey = usrKey, isAdult = vmUser.showAdultGame.value)) }
    Column(Modifier.fillMaxWidth().padding(horizontal = 14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Each post's note is cut to three lines with an ellipsis.
        vmPlaza.bbs.forEach { PintoText(it.note, color = PintoColor.글색_진_4B4B4B, maxLines = 3, overflow = TextOverflow.Ellipsis) }
    }
}

/**
 * The result arrives through callback via AuthCallback. onDone is the completion signal for both
 * the dialog's cancel and every launcher result.
 */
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
        // Registered only while execute is true, so a result can reach this lambda only while the
        // composable is active.
        val launcher =
            rememberLauncherForActivityResult(
                contract = ActivityResultContracts.StartActivityForResult()
            ) {
                // onDone runs after the result whichever branch is taken, so with the default
                // onCancel a cancel reaches onDone through both calls.
                if (it.resultCode == Activity.RESULT_OK) {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(it.data)
                    val account = task.result!!
                    // keys is indexed by KeyType ordinal, so it must hold an entry at
                    // FCM_SECRET_KEY's position.
                    PeopleApiHelper.authWithGoogleAccount(
                        account,
                        usrModel.keys[KeyType.FCM_SECRET_KEY.ordinal],
                        AuthCallback(callback)
                    )
                } else {
                    onCancel()
                }
                onDone()
            }
        // When intent is null, both launch calls are skipped, so no result arrives and the
        // launcher never calls onDone.
        val intent = PeopleApiHelper.intent
        // Created inside the execute branch, so it starts as false again each time execute turns
        // true.
        val reAuth = remember { mutableStateOf(false) }
        // Cancelling the re-auth dialog calls onDone directly, not onCancel.
        다이얼_진위(
            reAuth,
            PintoLang.재인증.getLang(),
            PintoLang.재인증_안내.getLang(),
            onCancel = { onDone() },
            onConfirm = { intent?.let { launcher.launch(it) } },
        )
        // Keyed on Unit, so this runs once each time execute turns true. A verified user sees the
        // re-auth confirmation first, and the sign-in screen opens only on its positive button.
        // Anyone else goes straight to sign-in.
        LaunchedEffect(Unit) {
            if (usrModel.isVerified) {
                reAuth.value = true
            } else {
                intent?.let { launcher.launch(it) }
            }
        }
    }
}
