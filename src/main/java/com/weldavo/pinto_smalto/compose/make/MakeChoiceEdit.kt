/*
 * Builds the screen that creates or edits one choice. A choice has an answer text, a gem amount, a
 * target scene and a map of stat requirements. The main composable copies the current choice from
 * VmChoice into remembered local state once and lets the user change it. On confirm it calls
 * uploadChoice, which sends a ModelChoice to VmChoice and, on success, refreshes VmMaker and pops
 * the screen. The requirements live in a SnapshotStateMap from stat key to required value:
 * StatSelectGridDialog adds keys to it through a per-cast grid of StatItem buttons, and each
 * ChoiceStatItem row edits or removes one entry.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.weldavo.pinto_smalto.compose.dialog.씬_다이얼로그
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.PintoTextBtn
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.다이얼_진위
import com.weldavo.pinto_smalto.compose.each.얼굴3
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.모서리_둥근_배경
import com.weldavo.pinto_smalto.compose.each.완료버튼
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.getPixelSizeWithDp
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoice
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat
import com.weldavo.pinto_smalto.core.common.PintoGemAction
import com.weldavo.pinto_smalto.core.common.PintoLoadingDialog
import com.weldavo.pinto_smalto.core.common.PintoOutlinedBtn
import com.weldavo.pinto_smalto.core.common.clearFocusOuterTap
import com.weldavo.pinto_smalto.core.common.숫자입력_테두리
import com.weldavo.pinto_smalto.core.companion.getImageRequestBuilder
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.companion.toHashMap
import com.weldavo.pinto_smalto.core.data.Result
import com.weldavo.pinto_smalto.core.enums.CastType
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.transformation.HeadForThumbnailTransformation
import com.weldavo.pinto_smalto.core.view_model.VmChoice
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import com.weldavo.pinto_smalto.core.view_model.VmUser

@Composable
fun 만들기_선택_수정(vmMaker:VmMaker, vmChoice:VmChoice){
    // The cast is unchecked, so it throws if cxt() returns something that is not a
    // ViewModelStoreOwner; VmUser is then scoped to that owner.
    val owner = cxt() as ViewModelStoreOwner
    val vmUser: VmUser = hiltViewModel(owner)
    val choice = vmChoice.model.collectAsState().value
    val gameModel =  vmMaker.gameModel.collectAsState().value
    val save = vmMaker.modelSave.collectAsState().value
    val state = vmChoice.choiceState.collectAsState().value
    val showLoading = remember{ mutableStateOf(false) }
    val showStatDialog = remember{ mutableStateOf(false) }
    val showSceneList = remember{ mutableStateOf(false) }
    val showPayUpload = remember{ mutableStateOf(false) }
    // The field works in units of ten gems, and uploadChoice multiplies back by 10, so a stored
    // gem of 35 shows as 3 and is saved as 30.
    val gemState = remember{ mutableIntStateOf(choice.gem / 10) }
    var answer by remember{ mutableStateOf(choice.answer) }
    // The answer, the gem count, the scene key and this map are seeded from the choice only on the
    // first composition, because remember keeps them; later emissions of vmChoice.model do not
    // overwrite the user's edits.
    val needList = remember{ SnapshotStateMap<Long, Long>().apply { putAll(choice.need) }}
    val choiceTitleDefault = PintoLang.다음_씬.getLang()
    // The label falls back to the default text when choice.move has no matching episode entry in
    // the save.
    var sceneTitle by remember{mutableStateOf(
        save.episode[choice.move]?.title ?: choiceTitleDefault
    )}
    var sceneKey by remember{ mutableIntStateOf(choice.move)}
    // The loading dialog follows choiceState on every recomposition: it is shown only while the
    // state is Result.Loading.
    if (state is Result.Loading)
        showLoading.value = true
    else showLoading.value = false
    PintoLoadingDialog(isVisible = showLoading)

    // The title is PintoLang.선택지_만들기 when choiceKey equals -10000L, and PintoLang.선택지_수정 for any
    // other key.
    PintoScaffold(
        if (vmChoice.choiceKey == -10000L) PintoLang.선택지_만들기
        else PintoLang.선택지_수정,
        actions = {
            if (vmChoice.checkChoice()){
                // Delete appears only when vmChoice.checkChoice() is true. On success it runs the
                // same refresh-then-pop sequence as an upload, and on failure it shows the error
                // toast.
                PintoTextBtn(
                    PintoLang.삭제,
                    color = PintoColor.서치바_컬러_DBDBDB,
                    size = PintoDp.제목_15,
                    onClick = {
                        vmChoice.removeChoice(save = save, callback = object : VmChoice.ChoiceCallback{
                            override fun onSuccess(key: Long) {
                                vmMaker.upLoadEpi()
                                vmMaker.updateAndLoad()
                                navCon.popBackStack()
                            }

                            override fun onFailure() {
                                PintoLang.오류.toast()
                            }
                        })
                    }
                ) ; 띄움_가로(4)
            }
            val isMany = if (vmChoice.choiceKey == -10000L && vmChoice.choiceList.size >= 3) true else false

            if (isMany){
                // The disabled 100-gem badge and the payment dialog share one condition: choiceKey
                // is -10000L and choiceList already holds at least 3 entries. For example, adding
                // a fourth choice goes through the payment confirmation.
                PintoGemAction(gem = 100, enabled = false) ; 띄움_가로(8)
            }
            완료버튼{
                // 선택지가 많으면 젬 결제 확인 후 업로드
                if (isMany) showPayUpload.value = true
                else uploadChoice(answer, needList, vmChoice, save, gemState, sceneKey, vmMaker, vmUser, 0)
            }
        },
        content = {
            LazyColumn(
                Modifier
                    .fillMaxSize()
                    .clearFocusOuterTap(),
                contentPadding = PaddingValues(horizontal = 14.dp)
            ){
                // All fixed inputs sit in one lazy item, and the requirement rows follow as
                // separate items.
                item {
                    OutlinedTextField(
                        value = answer,
                        onValueChange = { answer = it },
                        modifier = Modifier.fillMaxWidth(),
                        maxLines = 1
                    )
                    띄움_세로(15)
                    // The value typed here replaces gemState directly, in the same tens used by
                    // gemState.
                    숫자입력_테두리(
                        value = gemState.intValue.toLong(),
                        Modifier.size(100.dp, 30.dp),
                        onValueChange = { gemState.intValue = it.toInt() }
                    )
                    띄움_세로(15)
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        PintoText(sceneTitle, Modifier.weight(1f), maxLines = 1)
                        IconButton({ showSceneList.value = true }) {
                            Icon(Icons.Default.Edit, null)
                        }
                        IconButton({
                            // Clearing the target sets sceneKey to -1 and restores the default
                            // title; the value -1 is then uploaded as the move.
                            sceneKey = -1
                            sceneTitle = choiceTitleDefault
                        }) {
                            Icon(Icons.Default.Clear, null)
                        }
                    }
                    띄움_세로(15)
                    IconButton({ showStatDialog.value = true }) {
                        Icon(Icons.Default.Add, null)
                    }
                }
                // The map is snapshotted to a list on each recomposition. A need whose stat key is
                // missing from gameModel.stat renders nothing but is still uploaded.
                items(needList.toList()) { need ->
                    gameModel.stat[need.first]?.let { stat ->
                        val faceRes = gameModel.cast[stat.castKey]?.res
                        // The face uses the first resource of the stat's cast, or -10000L when the
                        // cast is missing or has no resources.
                        ChoiceStatItem(
                            if (!faceRes.isNullOrEmpty()) faceRes[0] else -10000L,
                            stat.label,
                            need,
                            needList
                        )
                    }
                }
            }
        }
    )
    // Picking a scene closes the list and takes both the key and the title from the selected
    // episode pair.
    씬_다이얼로그(showSceneList, epiModel = save,
        onClickScene = { scene ->
            showSceneList.value = false
            sceneKey = scene.first
            sceneTitle = scene.second.title
        })


    // Confirming here uploads with pay 100, which makes uploadChoice charge gems after a
    // successful save.
    다이얼_진위(
        isVisible = showPayUpload,
        title = PintoLang.선택지_많음
    ) {
        uploadChoice(answer, needList, vmChoice, save, gemState, sceneKey, vmMaker, vmUser, 100)
    }

    if (showStatDialog.value){
        // Because idxBody is remembered inside this if block, it restarts at 0 each time the
        // dialog opens. StatSelectGridDialog then writes the selected cast key into it during
        // composition, and that makes asMap below recompute for the cast on screen.
        val idxBody = remember{mutableLongStateOf(0)}
        // The filter keeps only the stats whose castKey equals the cast currently shown in the
        // dialog.
        val asMap = gameModel.stat.filter { it.value.castKey ==  idxBody.longValue}.toMap()
        val mainRoles = gameModel.cast.filter { it.value.type == CastType.주연.ordinal }.toMap()
        // The dialog indexes the role list directly, so it is opened only when at least one cast
        // has type 주연; otherwise a toast is shown and the flag is reset.
        if (mainRoles.isNotEmpty()){
            StatSelectGridDialog(showStatDialog, mainRoles, idxBody, asMap, needList)
        } else {
            PintoLang.캐릭터_없음_안내문.toast()
            showStatDialog.value = false
        }
    }
}

/**
 * Pages through the main cast one at a time and shows a two-column grid of that cast's stats.
 * Tapped stats collect in a local map, which is merged into mutableStatList on confirm. The caller
 * must pass a non-empty mainRole map, and it must pass stat already filtered by idxBody.
 */
@Composable
fun StatSelectGridDialog(
    showStatDialog: MutableState<Boolean>,
    mainRole: Map<Long, CastModel>,
    idxBody: MutableState<Long>,
    stat: Map<Long, ModelStat>,
    mutableStatList: SnapshotStateMap<Long, Long>
){
    Dialog(
        onDismissRequest = { showStatDialog.value = false }
    ) {
            Column(
                Modifier
                    .size(320.dp, 420.dp)
                    .모서리_둥근_배경()
                    .padding(top = 16.dp, bottom = 8.dp)
                    .padding(horizontal = 16.dp)
            ) {
                // idxInt always stays between 0 and lastIndex, because the arrow buttons below are
                // disabled at either end.
                val mainRolesList = mainRole.toList()
                var idxInt by remember{mutableIntStateOf(0)}
                val idx = mainRolesList[idxInt]
                // Writing the key here publishes the shown cast to the caller, which recomputes
                // the stat map passed back in.
                idxBody.value = idx.first
                // The pending selection lives only while the dialog is composed, so closing it
                // discards unconfirmed picks. Selections made for one cast stay in the map while
                // the user pages to other casts.
                val statList = remember { mutableStateMapOf<Long, Long>() }
                Column(
                    Modifier.weight(1f),
                ) {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Back is disabled on the first cast and forward on the last. With 3 main
                        // roles, the counter below runs from 1/3 to 3/3.
                        IconButton(
                            onClick = {
                                idxInt -= 1
                            },
                            enabled = (idxInt >= 1),
                        ) {
                            Row {
                                Icon(
                                    Icons.Default.ArrowBackIosNew,
                                    null,
                                    Modifier.size(24.dp),
                                )
                            }
                        }


                        얼굴3(
                            getImageRequestBuilder(
                                PintoFile.리소스_썸네일.getUrl(
                                    if (idx.second.res.size > 0) idx.second.res[0]
                                    else -10000L
                                )
                            )
                                .size(getPixelSizeWithDp(70f, ratio = 1f, scale = 5.3333335f))
                                .transformations(HeadForThumbnailTransformation())
                                .build(),
                            Modifier.size(70.dp)
                        )


                        IconButton(
                            onClick = {
                                idxInt += 1
                            },
                            enabled = (idxInt < mainRolesList.lastIndex),
                            content = {
                                Row {
                                    Icon(
                                        Icons.Default.ArrowForwardIos,
                                        null,
                                        Modifier.size(24.dp),
                                    )
                                }
                            }
                        )
                    }

                    val countTxt = "${idxInt + 1}/${mainRolesList.size}"
                    띄움_세로(15)

                    Box(Modifier.fillMaxWidth().height(24.dp), contentAlignment = Alignment.TopStart){
                        PintoText(
                            idx.second.name,
                            Modifier.align(Alignment.Center),
                            PintoColor.글색_진_4B4B4B,
                            PintoDp.제목_15,
                            FontWeight.Medium,
                        )
                        PintoText(
                            countTxt,
                            Modifier.align(Alignment.CenterEnd),
                            PintoColor.서브_컬러_40BDF4,
                            PintoDp.제목_15,
                        )
                    }
                }


                LazyVerticalGrid(
                    GridCells.Fixed(2),
                    Modifier.weight(2f),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    // A stat that becomes selected is added with a required value of 0, and
                    // deselecting removes its key.
                    items(stat.toList()) { statItem ->
                        StatItem(statItem, statList){ isSelected ->
                            if (isSelected) statList[statItem.first] = 0L
                            else statList.remove(statItem.first)
                        }
                    }
                }
                Button(
                    {
                        // putAll overwrites entries that are already in the parent map, so
                        // re-picking a stat that already has a requirement resets that requirement
                        // to 0.
                        mutableStatList.putAll(statList)
                        showStatDialog.value = false
                    },
                    Modifier
                        .fillMaxWidth()
                        .모서리_둥근_배경(),
                    colors = ButtonDefaults.buttonColors(
                        PintoColor.메인_컬러_FFAEAE.nowColor(),
                        disabledContainerColor = PintoColor.예외색상.nowColor()
                    ),
                    content = {

                    },
                    enabled = statList.isNotEmpty()
                )
            }
    }
}


/**
 * Draws one stat as an outlined button whose highlight comes from whether the map already contains
 * its key. A click passes the flipped state to onClick, and the parent's map update then drives
 * the next recomposition.
 */
@Composable
fun StatItem(
    stat: Pair<Long, ModelStat>,
    selectNeedList: SnapshotStateMap<Long, Long>,
    onClick: (Boolean)->Unit
){
    // The value is read again from the map on every recomposition, so the local flip in the click
    // handler only decides what is passed to onClick.
    var isSelected = selectNeedList.contains(stat.first)
    val btnColor = if(isSelected) PintoColor.메인_컬러_FFAEAE else PintoColor.글색_연_9C9C9C
    val borderColor = if(isSelected) BorderStroke(1.dp, PintoColor.메인_컬러_FFAEAE.nowColor())
    else BorderStroke(1.dp, PintoColor.서치바_컬러_DBDBDB.nowColor())
    // Selected stats get the main colour for both the border and the text, and unselected ones get
    // grey tones.
    PintoOutlinedBtn(
        Modifier.padding(horizontal = 4.dp),
        { isSelected = !isSelected; onClick(isSelected) },
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = PintoColor.메인_컬러_FFAEAE.nowColor()
        ),
        border = borderColor,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
    ){
        PintoText(
            stat.second.label,
            color = btnColor,
            textAlign = TextAlign.Start,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Shows one requirement row with a face thumbnail, the stat label, an editable required value and
 * a remove button. Every row writes straight into the shared needList by stat key.
 */
@Composable
internal fun ChoiceStatItem(
    faceId: Long,
    statName: String,
    stat: Pair<Long, Long>,
    needList: SnapshotStateMap<Long, Long>,
){

    Row(Modifier.fillMaxWidth(),verticalAlignment = Alignment.CenterVertically) {
        얼굴3(
            getImageRequestBuilder(PintoFile.리소스_썸네일.getUrl(faceId))
                .size(getPixelSizeWithDp(50f, ratio = 1f, scale = 5.3333335f))
                .transformations(HeadForThumbnailTransformation())
                .build(),
            Modifier.size(50.dp)
        )
        띄움_가로(14)
        PintoText(
            statName,
            Modifier.weight(1f),
            textAlign = TextAlign.Start,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        띄움_가로(8)
        // Each edit replaces the value stored under this stat's key. The list then recomposes with
        // the new pair.
        숫자입력_테두리(
            value = stat.second,
            Modifier.size(100.dp, 30.dp),
            contentPadding = PaddingValues(horizontal = 8.dp),
            borderStroke = BorderStroke(1.dp, PintoColor.글색_연_9C9C9C.nowColor()),
            onValueChange = { needList[stat.first] = it }
        )
        // Removing the key drops the row from the list on the next recomposition.
        IconButton(
            {클릭{ needList.remove(stat.first) }}
        ){
            Icon(Icons.Default.Clear, null, Modifier.size(20.dp))
        }
    }
}


/**
 * Builds the ModelChoice from the edited screen state and uploads it with the given pay amount.
 * Pay is 0 for a normal save and 100 after the payment dialog.
 */
internal fun uploadChoice(
    answer:String, needList:SnapshotStateMap<Long,Long>, vmChoice: VmChoice,
    save:ModelSave, gemState:MutableIntState, sceneKey:Int, vmMaker: VmMaker, vmUsr: VmUser, pay: Int
){
    // needList is copied into a plain HashMap, so later edits to the snapshot map do not reach the
    // uploaded model. The gem field is scaled back up, for example 3 becomes 30.
    vmChoice.uploadChoice(
        ModelChoice(
            answer,
            HashMap(needList),
            gemState.intValue * 10,
            sceneKey
        ),
        save, pay.toLong(),
        object : VmChoice.ChoiceCallback{
            override fun onSuccess(key: Long) {
                vmMaker.upLoadEpi()
                vmMaker.updateAndLoad()
                // The toast depends on choiceKey: keys above 0 get PintoLang.선택지_수정, and every
                // other key gets PintoLang.선택지_생성됨.
                if(vmChoice.choiceKey > 0) PintoLang.선택지_수정.toast()
                else PintoLang.선택지_생성됨.toast()
                navCon.popBackStack()
                // Gems are charged only after the upload has succeeded and the screen has been
                // popped. The amount is 100 whenever pay is positive, whatever its value.
                if (pay > 0) vmUsr.gemExpense(100)
            }

            override fun onFailure() {
                PintoLang.오류.toast()
            }
        })
}
