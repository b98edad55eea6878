/*
 * Shows a full-screen list of an episode's scenes in which a scene can be picked, created,
 * retitled or selected for deletion. The composable keeps its own editable map of scenes and a
 * parallel selection map under the same keys. A three-way mode of CREATE, EDIT or REMOVE decides
 * what a row tap does and which controls appear. Row taps and the edit and remove icons reach the
 * dialog through a SceneClickListener, and removeScene toggles selection and switches modes.
 * Changes go back to the caller through onUpdateScene as a copy of epiModel with the local scenes
 * merged over its episode.
 */
package com.weldavo.pinto_smalto.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.FullScreenDialog
import com.weldavo.pinto_smalto.compose.each.다이얼_입력_글
import com.weldavo.pinto_smalto.compose.each.다이얼_진위
import com.weldavo.pinto_smalto.compose.each.플로팅_액션_버튼
import com.weldavo.pinto_smalto.compose.each.배경색
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.가로전체
import com.weldavo.pinto_smalto.compose.each.모서리_둥근_외곽선
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoIconButton
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.삭제하기
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.bean.model.game.ModelScene
import com.weldavo.pinto_smalto.core.bean.model.game.SceneClickListener
import com.weldavo.pinto_smalto.core.common.clearFocusOuterTap
import com.weldavo.pinto_smalto.core.common.괄호_숫자
import com.weldavo.pinto_smalto.core.companion.clearPutAll
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.toHashMap
import com.weldavo.pinto_smalto.core.companion.validationSceneTitle
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang

@Composable
fun 씬_다이얼로그(
    visible: MutableState<Boolean>,
    addEditMode: Boolean = true,
    epiModel: ModelSave,
    onUpdateScene: (ModelSave) -> Unit = {},
    onClickScene: (Pair<Int, ModelScene>) -> Unit
) {
    // All state below is remembered inside this branch, so closing the dialog drops it and
    // reopening rebuilds the list from epiModel.
    if (visible.value) {
        // These flags open the title input dialog and the delete confirmation that are declared
        // after the full-screen dialog.
        val showSceneTitleEditDialog = remember { mutableStateOf(false) }
        val showRemoveSceneDialog = remember { mutableStateOf(false) }

        val sceneState = remember { mutableStateOf(SceneState.CREATE) } // 씬 상태
        // Placeholder pair under key -10000; onEditClick overwrites it before EDIT mode opens the
        // title dialog, so the placeholder's title is never shown.
        val currentScene = remember { mutableStateOf(Pair(-10000, ModelScene())) } // 씬 수정 중인 상태

        // In add/edit mode every scene is listed; otherwise key 1 and the key from nowSceneKey()
        // are left out and the rest is sorted by key before loading. The list is built once per
        // opening, since remember has no keys.
        val scenes = remember {
            SnapshotStateMap<Int, ModelScene>().apply {
                clearPutAll(
                    if (addEditMode) epiModel.episode.toList() else
                        epiModel.episode.toList()
                            .filter { it.first != 1 && it.first != epiModel.nowSceneKey() }
                            .sortedBy { it.first }
                )
            }
        }
        // Holds one false entry per listed scene, so removeScene's getValue finds every key a row
        // can pass; a newly created scene gets its entry when it is added.
        val longClickedMap = remember {
            SnapshotStateMap<Int, Boolean>()
                .apply {
                    clearPutAll(
                        scenes.keys.map { it to false }
                    )
                } // 리스트 씬 롱 클릭
        }


        FullScreenDialog(visible = visible
        ) {
            // 롱 클릭 풀기
            val clearLongClick = {
                longClickedMap.filter { it.value }.keys.forEach { longClickedMap[it] = false }
                sceneState.value = SceneState.CREATE
            }

            Box(
                modifier = Modifier
                    .clearFocusOuterTap(clearLongClick)
                    .fillMaxSize()
                    .배경색(),
            ) {
                if (scenes.isEmpty()) {
                    PintoText(
                        text = PintoLang.씬_없음,
                        Modifier.align(Alignment.Center)
                    )
                } else {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 14.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        item {
                            Row(
                                modifier = Modifier.height(32.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                PintoText(
                                    text = PintoLang.씬_목록,
                                    color = PintoColor.글색_진_4B4B4B,
                                    fontSize = PintoDp.제목_18
                                )
                                Spacer(modifier = Modifier.weight(1f))
                                // The delete button appears only in REMOVE mode and shows how many
                                // rows are selected, e.g. 2 when keys 3 and 5 are true.
                                if (sceneState.value == SceneState.REMOVE)
                                    삭제하기(cnt = longClickedMap.values.count { it }) {
                                        showRemoveSceneDialog.value = true
                                    }
                            }
                        }

                        // Copies the map into a list so that rows can be addressed by index; the
                        // copy is rebuilt on each recomposition, so added or removed scenes show
                        // up.
                        val sceneList = scenes.toList()
                        items(sceneList.size) { item ->
                            val pair = sceneList[item]
                            val isConnectedScene = epiModel.isConnectedScene(pair.first)
                            val isNowScene = epiModel.isNowScene(pair.first)
                            // A key with no selection entry counts as unselected.
                            val isLongClicked = longClickedMap[pair.first] ?: false
                            log(pair, "씬 내용")
                            // visibleAdd hides the edit and remove icons outside add/edit mode and
                            // while a selection is in progress.
                            SceneItem(
                                modifier = Modifier.align(Alignment.Center),
                                scene = pair,
                                isCurrentScene = isNowScene, isConnectedScene = isConnectedScene,
                                isLongClicked = isLongClicked,
                                visibleAdd = (addEditMode && sceneState.value != SceneState.REMOVE),
                                clickListener = object : SceneClickListener {
                                    override fun onSceneClick(scene: Pair<Int, ModelScene>) {
                                        // In REMOVE mode a row tap toggles its selection instead
                                        // of opening the scene.
                                        if (sceneState.value != SceneState.REMOVE)
                                            onClickScene(scene)
                                        else {
                                            removeScene(
                                                epiModel = epiModel,
                                                longClickedMap = longClickedMap,
                                                sceneState = sceneState,
                                                pair = scene
                                            )
                                        }
                                    }

                                    // EDIT is set before the dialog opens so that fixedString shows
                                    // this scene's existing title.
                                    override fun onEditClick(scene: Pair<Int, ModelScene>) {
                                        sceneState.value = SceneState.EDIT
                                        currentScene.value = scene
                                        showSceneTitleEditDialog.value = true
                                    }

                                    // Called from the row's remove icon; it only toggles
                                    // selection, and actual deletion waits for the confirm dialog.
                                    override fun onLongClick(scene: Pair<Int, ModelScene>) {
                                        removeScene(
                                            epiModel = epiModel,
                                            longClickedMap = longClickedMap,
                                            sceneState = sceneState,
                                            pair = scene
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
                // 삭제모드 아닐 때
                if (sceneState.value != SceneState.REMOVE) {
                    // Hidden in REMOVE mode; it forces CREATE so that the title dialog opens empty
                    // and its result makes a new scene.
                    플로팅_액션_버튼(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(end = 16.dp)
                    ) {
                        sceneState.value = SceneState.CREATE
                        showSceneTitleEditDialog.value = true
                    }
                }
            }
        }

        // 씬 삭제 다이얼로그
        다이얼_진위(
            isVisible = showRemoveSceneDialog,
            title = PintoLang.씬_삭제,
            text = PintoLang.씬을_삭제하시겠습니까
        ) {
            // filter builds a separate list first, so removing keys from longClickedMap inside
            // forEach does not alter the collection being iterated. Each selected key is dropped
            // from the model, the visible list and the selection map.
            longClickedMap.entries
                .filter { it.value }
                .forEach {
                    epiModel.removeScene(it.key)
                    scenes.remove(it.key)
                    longClickedMap.remove(it.key)
                }

            // The reported copy takes the episode's scenes with the listed ones over them, so the
            // scenes that the list leaves out stay.
            onUpdateScene(
                epiModel.copy(
                    episode = (epiModel.episode + scenes).toHashMap()
                )
            )

            // 성공 메세지
            PintoLang.씬을_삭제해.toast()
        }

        // 씬 제목 생성, 수정
        다이얼_입력_글(
            isOpen = showSceneTitleEditDialog,
            label = PintoLang.씬_제목_입력,
            fixedString = if (sceneState.value == SceneState.EDIT) currentScene.value.second.title else "",
            titleLength = 20,
        ) { title: String ->
            if (validationSceneTitle(
                    sceneTitle = title,
                    sceneTitleList = epiModel.episode.values.map { it.title })
            ) {
                // This branch runs only when validationSceneTitle accepts the title against every
                // title in the episode; the mode set before the dialog opened picks between
                // creating and renaming.
                if (sceneState.value == SceneState.CREATE) {
                    val pair = epiModel.makeScene(sceneTitle = title)
                    // makeScene may yield null, in which case nothing is added and no success
                    // toast is shown.
                    if (pair != null) {
                        scenes[pair.first] = pair.second
                        longClickedMap[pair.first] = false // 롱 클릭 추가, 기본 false
                        PintoLang.씬_생성_성공.toast()
                    }
                } else if (sceneState.value == SceneState.EDIT) {
                    // Only the local map changes here; the rename reaches the caller through the
                    // merged copy below, where the listed scenes take precedence over the
                    // episode's.
                    val changeScene = currentScene.value.second.copy(title)
                    scenes[currentScene.value.first] = changeScene
                    PintoLang.씬_수정_성공.toast()
                }
            }
            // Runs whether or not the title passed validation, so the caller receives the current
            // merged scenes each time.
            onUpdateScene(
                epiModel.copy(
                    episode = (epiModel.episode + scenes).toHashMap()
                )
            )
        }
    }
}

/**
 * Toggles a scene's selection for deletion and keeps the mode in step: REMOVE while any row is
 * selected, CREATE once none is. Key 1 is ignored without a message, and a scene that
 * canRemoveScene rejects only raises a toast. getValue throws if the key has no selection entry,
 * so every listed key must be in longClickedMap. Example: with nothing selected, key 3 becomes
 * true and the mode REMOVE; toggling it again leaves no true value and the mode returns to CREATE.
 */
private fun removeScene(
    epiModel: ModelSave,
    longClickedMap: SnapshotStateMap<Int, Boolean>,
    sceneState: MutableState<SceneState>,
    pair: Pair<Int, ModelScene>
) {
    if (pair.first != 1) {
        when {
            epiModel.canRemoveScene(pair.first) -> {
                longClickedMap[pair.first] = !longClickedMap.getValue(pair.first)
                sceneState.value = if (longClickedMap.values.any { it })
                    SceneState.REMOVE else SceneState.CREATE
            }

            else -> PintoLang.삭제_불가.toast()
        }
    }
}

/**
 * Draws one scene row. Tapping the row calls onSceneClick, a marker shows when isConnectedScene is
 * set, and the title is followed by its page count through 괄호_숫자. Edit and remove icons appear
 * when visibleAdd holds, for any key but 1.
 */
@Composable
private fun SceneItem(
    modifier: Modifier,
    scene: Pair<Int, ModelScene>,
    isCurrentScene: Boolean,
    isConnectedScene: Boolean,
    isLongClicked: Boolean,
    visibleAdd: Boolean, // +,- 만 보여줄 지 클릭 반응 할 지
    clickListener: SceneClickListener
) {
    // The outline takes the main colour when the row is selected or current, and grey otherwise.
    val border = if (isLongClicked || isCurrentScene) PintoColor.메인_컬러_FFAEAE else PintoColor.서치바_컬러_DBDBDB

    // A translucent black fill darkens selected rows.
    val bgColor =
        if (isLongClicked) Color.Black.copy(alpha = 0.45f) else PintoColor.배경_White.nowColor()

    // Despite its name, this colours the title text. Selection is checked before current, so a
    // selected current scene gets white text on the dark fill.
    val borderColor = when {
        isLongClicked -> PintoColor.핀토_글씨_White
        isCurrentScene -> PintoColor.메인_컬러_FFAEAE
        else -> PintoColor.글색_연_9C9C9C
    }

    Box(
        modifier = modifier
            .클릭 { clickListener.onSceneClick(scene) }
            .가로전체(48)
            .clip(RoundedCornerShape(PintoDp.모서리_둥글게_5.dp()))
            .background(bgColor)
            .모서리_둥근_외곽선(border),
        contentAlignment = Alignment.TopStart,
    ) {

        // 엑자고 씬 연결되었을 때 표시
        if (isConnectedScene) {
            PintoIcon(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .height(32.dp)
                    .background(
                        PintoColor.메인_컬러_FFAEAE.nowColor(),
                        shape = RoundedCornerShape(
                            topEnd = 8.dp,
                            bottomEnd = 8.dp
                        )
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                resId = R.drawable.ic_quarter
            )
        }

        Row(
            modifier = Modifier
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // A weight of 0.8 without fill lets a long title shrink and end in an ellipsis while
            // leaving room for the page count.
            PintoText(
                text = scene.second.title,
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .weight(0.8f, fill = false),
                color = borderColor,
                fontSize = PintoDp.제목_15,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            괄호_숫자(scene.second.modelPages.size, sz = PintoDp.제목_15)
        }
        // Key 1 never gets icons, in line with removeScene, which ignores that key.
        if (visibleAdd && scene.first != 1) {
            PintoRow(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 8.dp)
            ) {

                PintoIconButton(
                    onClickIcon = {
                        clickListener.onEditClick(scene)
                    }
                ) {
                    PintoIcon(modifier = Modifier, resId = R.drawable.ic_write)
                }
                PintoIconButton(
                    onClickIcon = {
                        clickListener.onLongClick(scene)
                    }
                ) {
                    PintoIcon(modifier = Modifier, resId = R.drawable.ic_x)
                }
            }
        }
    }
}
