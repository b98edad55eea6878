/*
 * Builds the scrollable list for making a choice. The first row holds the answer, gem and scene
 * controls, and the second row holds the stat selection section. After those come one row per
 * entry in the need map. Each section is a callable class that is invoked with the current lazy
 * scope. The need map and the dialog flags are shared state that those sections read or change.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel

@Composable
private fun GameLazyListContent(
    needList: SnapshotStateMap<Long, Long>,
    answer: String,
    onAnswerChange: (String) -> Unit,
    gem: MutableIntState,
    defaultTitle: String,
    sceneKey: MutableIntState,
    sceneTitle: MutableState<String>,
    showSceneListDialog: MutableState<Boolean>,
    showStatSelectDialog: MutableState<Boolean>,
    gm: GameModel
) {
    LazyColumn {
        // The trailing (this) passes the LazyItemScope into the class-based item content.
        item {
            MakeChoiceAnswerContent(
                answer = answer,
                onAnswerChange = onAnswerChange,
                gem = gem,
                defaultTitle = defaultTitle,
                sceneKey = sceneKey,
                sceneTitle = sceneTitle,
                showSceneListDialog = showSceneListDialog
            )(this)
        }
        item {
            MakeStatSelectSection(
                needList = needList,
                showStatSelectDialog = showStatSelectDialog
            )(this)
        }
        // The map is copied into a list of (key, value) pairs, and that same list goes to every
        // row, so each index points into one fixed ordering; an empty map adds no rows.
        needList.toList().let { list ->
            items(list.size) { index ->
                MakeChoiceStatItemContent(
                    items = list,
                    needList = needList,
                    gm = gm
                )(this, index)
            }
        }
    }
}
