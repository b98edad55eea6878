/*
 * Shows the game's episode list from vmMaker.gameModel, with app-bar actions for game settings,
 * notice sharing, a board post, completion and deletion, and a floating button that creates an
 * episode. All dialog state is remembered at the top of 만들기_에피소드. Row clicks set the flags and the
 * shared inputString, inputFree and currentEpiModel, and the dialogs composed after the scaffold
 * read them and call vmMaker. EpisodeInputDialog serves both create and edit, which differ only in
 * label, commit action and the optional delete button.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.TextField
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.다이얼_진위
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.탭_만능
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.아이콘_탭

///////////////////////////////////////////////////////////////////// 소설 버튼
internal val novelTabIcon: @Composable RowScope.() -> Unit = { 아이콘_탭(R.drawable.ic_novel) }
///////////////////////////////////////////////////////////////////// 공개설정 버튼
internal val releaseTabIcon: @Composable RowScope.() -> Unit = { 아이콘_탭(R.drawable.ic_novel_release) }
///////////////////////////////////////////////////////////////////// 공지 버튼
internal val noticeTabIcon: @Composable RowScope.() -> Unit = { 아이콘_탭(R.drawable.ic_notice) }
///////////////////////////////////////////////////////////////////// 빈 내용
internal val emptyContent: @Composable () -> Unit = { }

/** The game's episodes: create, open for editing, release, settings and delete; the game's comments, share, board post, completion. */
@Composable
fun 만들기_에피소드(vmMaker: VmMaker) {
    // Read from the gameModel flow on each recomposition; every list, title and key below comes
    // from this value.
    val game = vmMaker.gameModel.collectAsState().value
    val plaza = hiltViewModel<VmPlaza>()
    // 0 and 1 match the two tabs built in 탭_만능 below, and the same state is handed to the sort
    // comparator.
    val tabIndex = remember { mutableIntStateOf(0) }
    val isDlgOpenEpiCreate = remember { mutableStateOf(false) }
    val isDlgOpenRelease = remember { mutableStateOf(false) }
    val isDlgOpenSetting = remember { mutableStateOf(false) }
    val isDlgOpenComplete = remember { mutableStateOf(false) }
    val isDlgOpenDeleteGame = remember { mutableStateOf(false) }
    // The episode that the release and setting dialogs act on. Their title, delete, edit and
    // release calls read it when confirmed, so it must hold the chosen episode before either
    // dialog opens.
    val currentEpiModel = remember { mutableStateOf(EpiModel(-10000L)) }
    // inputString and inputFree are shared by both EpisodeInputDialog calls. The create button
    // clears them and the edit button copies the episode's title and isFree into them before
    // opening. A null inputFree leaves the free box unchecked.
    val inputString = remember { mutableStateOf("") }
    val inputFree = remember { mutableStateOf<Int?>(null) }
    // A new comparator is built and the whole list is re-sorted on every recomposition of this
    // screen.
    val epis = game.epis.sortedWith(EpiSortComparator(tabIndex))
    val onClickEpisode = EpisodeClickHandler(vmMaker)
    val onClickRelease = OpenReleaseDialogAction(isDlgOpenRelease, currentEpiModel)
    val onClickMenu = OpenSettingDialogAction(isDlgOpenSetting, currentEpiModel)

    PintoScaffold(
        title = game.title,
        actions = {
            PintoIcon(R.drawable.ic_app_set, Modifier.클릭 {
                vmMaker.initGmModify()
                Stage.만들기_수정.navy()
            })
            PintoIcon(R.drawable.ic_notice, Modifier.클릭(onClick = ShareGameNoticeAction(game)))
            PintoText(PintoLang.게시글, Modifier.클릭(onClick = NewPostFromGameAction(plaza, game)))
            PintoText(PintoLang.완결, Modifier.클릭 { isDlgOpenComplete.value = true })
            PintoText(PintoLang.게임_삭제, Modifier.클릭 { isDlgOpenDeleteGame.value = true })
        },
        floatingActionButton = {
            PintoText(PintoLang.새_에피소드, Modifier.클릭 {
                inputString.value = ""
                inputFree.value = null
                OpenEpiCreateDialogAction(isDlgOpenEpiCreate)()
            })
        },
    ) { padding ->
        Column(Modifier.padding(padding)) {
            // Selecting tab 1 goes through EpisodeTabSelector; any other index is written straight
            // into tabIndex.
            탭_만능(
                Modifier.fillMaxWidth(),
                listOf<@Composable () -> Unit>({ Row { novelTabIcon() } }, { Row { releaseTabIcon() } }),
                tabIndex.intValue
            ) { if (it == 1) EpisodeTabSelector(tabIndex)() else tabIndex.intValue = it }
            LazyColumn {
                // Rows are keyed by epiKey so they keep their identity when the order changes;
                // LazyColumn rejects two items with the same key.
                items(epis, key = { it.epiKey }) { epi ->
                    PintoRow(Modifier.fillMaxWidth().padding(10.dp), space = PintoDp.띄우기_12) {
                        PintoText(epi.title, Modifier.weight(1f).클릭(onClick = EpisodeOpenAction(game, onClickEpisode, epi)))
                        // The free label appears only when isFree is exactly 1; null or any other
                        // value shows nothing.
                        if (epi.isFree == 1) PintoText(PintoLang.무료)
                        // The release button is shown only for episodes that game.isReleased
                        // reports as unreleased, and each button's tag includes its episode's key.
                        if (!game.isReleased(epi.epiKey)) {
                            Row(Modifier.testTag("release_${epi.epiKey}").클릭(onClick = EpisodeReleaseAction(onClickRelease, epi))) { releaseTabIcon() }
                        }
                        PintoText(PintoLang.댓글, Modifier.클릭(onClick = NavigateToCommentsAction(game, epi)))
                        // Editing first copies the episode's title and isFree into the shared
                        // inputs, then hands the episode to the setting action.
                        PintoText(PintoLang.수정, Modifier.클릭(onClick = EpisodeMenuAction({
                            inputString.value = it.title
                            inputFree.value = it.isFree
                            onClickMenu(it)
                        }, epi)))
                    }
                }
            }
        }
    }
    // Success does nothing here and a failure shows a toast. No onDelete is passed, so this dialog
    // has no delete button.
    EpisodeInputDialog(isDlgOpenEpiCreate, PintoLang.새_에피소드, inputString, inputFree) { title, free ->
        vmMaker.newEpisode(title, free, {}, { PintoLang.저장_실패.toast() })
    }
    // Commits a copy of currentEpiModel with the new title and isFree, so its epiKey and other
    // fields stay as they were; delete uses that same epiKey.
    EpisodeInputDialog(isDlgOpenSetting, PintoLang.에피소드_수정, inputString, inputFree, onDelete = {
        vmMaker.deleteEpisode(currentEpiModel.value.epiKey)
    }) { title, free ->
        vmMaker.editEpisode(currentEpiModel.value.copy(title = title, isFree = free))
    }
    // Titled with the chosen episode's title; the callback passed to releaseEpisode does nothing.
    다이얼_진위(isDlgOpenRelease, title = currentEpiModel.value.title) {
        vmMaker.releaseEpisode(currentEpiModel.value) {}
    }
    다이얼_진위(isDlgOpenComplete, title = PintoLang.완결.getLang(), text = PintoLang.이후_수정할_수_없는_설정입니다.getLang()) {
        vmMaker.gameComplete(true)
    }
    다이얼_진위(isDlgOpenDeleteGame, title = PintoLang.게임_삭제.getLang(), text = PintoLang.삭제하시겠습니까.getLang()) {
        // popBackStack runs right after deleteGame is called and does not wait for any result from
        // it.
        vmMaker.deleteGame(game.gameKey)
        navCon.popBackStack()
    }
}

/** An episode's title and free toggle; onDelete, when given, adds a delete button. */
@Composable
private fun EpisodeInputDialog(
    isOpen: MutableState<Boolean>,
    label: PintoLang,
    inputString: MutableState<String>,
    inputFree: MutableState<Int?>,
    onDelete: (() -> Unit)? = null,
    commitAction: (String, Int?) -> Unit,
) {
    // When closed, nothing is composed, so the AlertDialog leaves composition instead of staying
    // hidden.
    if (!isOpen.value) return
    AlertDialog(
        onDismissRequest = { isOpen.value = false },
        title = { PintoText(label) },
        text = {
            Column {
                TextField(inputString.value, InputChangeAction { inputString.value = it }, singleLine = true)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Checked only when inputFree is 1; toggling is left to InputFreeToggleAction.
                    Checkbox(inputFree.value == 1, InputFreeToggleAction(inputFree))
                    PintoText(PintoLang.무료)
                }
            }
        },
        confirmButton = {
            PintoText(PintoLang.확인, Modifier.padding(8.dp).클릭(onClick = CommitInputAction(inputString.value, commitAction, isOpen, inputFree)))
        },
        dismissButton = {
            if (onDelete != null) PintoText(PintoLang.삭제, Modifier.padding(8.dp).클릭 {
                // Delete runs before the dialog closes, with no confirmation step in between.
                onDelete()
                isOpen.value = false
            })
        }
    )
}
