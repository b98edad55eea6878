/*
 * Builds the motion-editing screen: a game preview whose two character images come from VmMotion,
 * a row of every MotionType, and a row of the two cast slots. Picking a cast slot decides which of
 * two local motion states the motion row edits. Picking a motion writes into that state and plays
 * it through VmMotion at once. The local states are read from VmMaker only on first composition
 * and are written back to it, in slot order, only when the done button is pressed.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.완료버튼
import com.weldavo.pinto_smalto.compose.each.배경색
import com.weldavo.pinto_smalto.compose.each.가로전체
import com.weldavo.pinto_smalto.compose.each.아이템_캐스트
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.둥근_썸네일
import androidx.compose.foundation.layout.size
import kotlinx.coroutines.CoroutineScope
import com.weldavo.pinto_smalto.compose.게임_프론트_화면
import com.weldavo.pinto_smalto.core.bean.bean.screen.BodyMotionState
import com.weldavo.pinto_smalto.core.common.PintoTopAppbar
import com.weldavo.pinto_smalto.core.enums.BodySlot
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.anim.MotionType
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import com.weldavo.pinto_smalto.core.view_model.VmMotion

@Composable
fun 만들기_모션(
    vmMaker: VmMaker
){
    val vmMotion = hiltViewModel<VmMotion>()
    val model = vmMaker.gameModel.collectAsState().value
    val selectBody = remember {
        mutableLongStateOf(BodySlot.캐릭터1.id)
    }
    // Index 0 holds the motion for 캐릭터1 and index 1 for 캐릭터2. The two remember calls keep a fixed
    // order, and their values are read from VmMaker only once, so later changes in VmMaker do not
    // reach these states.
    val selectType = arrayOf(remember { mutableStateOf(vmMaker.getSelectedMotion(0)) }, remember { mutableStateOf(vmMaker.getSelectedMotion(1)) })
    // Stays 0 or 1 and is set only by the cast row's handler. It starts at 0 to match selectBody
    // starting on 캐릭터1.
    var castIdx by remember{
        mutableIntStateOf(0)
    }

    // Both slot images are registered with VmMotion and passed to the preview inside one
    // BodyMotionState.
    게임_프론트_화면(
        vmMaker.newGameScreenState(
            BodyMotionState(
                motionImage1 = vmMotion.registerImage(BodySlot.캐릭터1.id),
                motionImage2 = vmMotion.registerImage(BodySlot.캐릭터2.id),
            )
        ),
        visualNovelOption = model.visualNovelOption
    )


    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {

        PintoTopAppbar(
            { },
            actions = {
                완료버튼 {
                    // State i is saved as selected motion i, so this order must match the indices
                    // passed to getSelectedMotion above.
                    selectType.forEachIndexed { index, state ->
                        vmMaker.setSelectedMotion(index, state.value)
                    }
                }
                띄움_가로(10)
            },
        )

        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // selectType[castIdx] is read during composition, so a change of castIdx recomposes
            // the motion row against the other slot's state.
            모션_어댑터(selectType[castIdx], selectBody)

            띄움_세로(1)

            // Each pair links a slot id to that slot's cast from the current preview, and that id
            // is what unit receives and selectBody stores. For example, choosing the 캐릭터2 pair
            // sets selectBody to its id, and castIdx becomes 1.
            아이템_캐스트(
                castList = arrayListOf(
                    Pair(BodySlot.캐릭터1.id, model.getCast(vmMaker.currentPreview().body1.cast)),
                    Pair(BodySlot.캐릭터2.id, model.getCast(vmMaker.currentPreview().body2.cast))
                ),
                selectKey = selectBody,
                background = PintoColor.E9E9E9.nowColor(),
                contentPadding = PaddingValues(start = 6.dp),
                horizontalArrangement = Arrangement.Start,
                unit = {
                    selectBody.value = it
                    vmMotion.selectImage(it)
                    // 캐릭터2가 선택되면 두 번째 모션 상태를 사용
                    castIdx = if(selectBody.longValue == BodySlot.캐릭터2.id && selectBody.longValue != -10000L) 1 else 0
                }
            )

        }


    }

}


@Composable
private fun 모션_어댑터(
    selectType: MutableState<MotionType>,
    selectCast: State<Long>
){

    val vmMotion = hiltViewModel<VmMotion>()

    // The scope is handed to vmMotion.run and is cancelled when this row leaves composition.
    val scope = rememberCoroutineScope()

    LazyRow(
        modifier = Modifier.가로전체(80).배경색(PintoColor.E9E9E9),
        contentPadding = PaddingValues(horizontal = 6.5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every MotionType constant is listed in declaration order, so an item's index is also its
        // array index.
        val listMotion = MotionType.values()
        items(listMotion.size) { index ->

            motionItem(
                listMotion, index, selectType, vmMotion, selectCast, scope
            )

        }


    }

}

/** One motion of the row: picking it keeps it for the selected character and plays it there from its place. */
@Composable
private fun motionItem(
    listMotion: Array<MotionType>,
    index: Int,
    selectType: MutableState<MotionType>,
    vmMotion: VmMotion,
    selectCast: State<Long>,
    scope: CoroutineScope
) {
    val type = listMotion[index]
    // The main colour is used only for the motion equal to the current slot's state, so at most
    // one icon is highlighted.
    둥근_썸네일({
        PintoIcon(type.icon, Modifier.size(40.dp), if (selectType.value == type) PintoColor.메인_컬러_FFAEAE else PintoColor.글색_통_7B7B7B)
    }) {
        selectType.value = type
        // selectCast.value is read at click time, and revert for that slot is evaluated as an
        // argument before run starts.
        vmMotion.run(selectCast.value, scope, type, vmMotion.revert(selectCast.value))
    }
}
