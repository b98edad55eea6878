package com.weldavo.pinto_smalto.core.common

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

import com.weldavo.pinto_smalto.core.enums.anim.PageChangeType
import com.weldavo.pinto_smalto.core.utils.pagechange.PageChangeState

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Threshold compared against the result of animatePercent in checkCurrentState; that value counts
 * 10 ms steps, so 40 is passed once more than 400 ms of the current cycle have elapsed.
 */
const val PERCENT_FOR_ANIM = 40

@Composable
fun <T: PageChangeState> PageChangeEffect(
    modifier: Modifier = Modifier,
    type: PageChangeType,
    transition: Transition<T>,
    isChanged: Boolean,
    content: @Composable (state: T) -> Unit
) {
    // Only a real page change animates over type.duration, converted to whole milliseconds;
    // otherwise snap makes every alpha jump straight to its end value.
    val animationSpec: FiniteAnimationSpec<Float> = if (isChanged) {
        tween(durationMillis = type.duration.toInt())
    } else {
        snap()
    }

    // When isChanged is false the type is forced to PageChangeType.컷, so the content is shown at
    // once with no alpha layer, whatever type was passed.
    ChangeEffect(
        transition = transition,
        modifier = modifier,
        type = if (isChanged) type else PageChangeType.컷,
        spec = animationSpec,
        content = content
    )
}


@Composable
private fun <T : PageChangeState> ChangeEffect(
    transition: Transition<T>,
    modifier: Modifier,
    type: PageChangeType,
    spec: FiniteAnimationSpec<Float> = androidx.compose.animation.core.snap(),
    contentKey: (S: T) -> Any? = { it },
    content: @Composable (T) -> Unit
) {

    // Remembered snapshot list of the states being drawn; it starts with the transition's current
    // state, and because it is snapshot state, edits to it trigger recomposition.
    val currentlyVisible = remember { mutableStateListOf(transition.currentState) }
    // A plain map, so changing it alone does not trigger recomposition; it is always rebuilt or
    // cleared together with currentlyVisible.
    val contentMap = remember { mutableMapOf<T, @Composable () -> Unit>() }

    // Example: the list holds [A, B] and the transition has settled on B, so A is removed and the
    // map is cleared; the check below then rebuilds the entry for B alone.
    if (transition.currentState == transition.targetState) {
        // current state와 target state가 일치하는 경우,
        // 마지막으로 효과를 시작할 때 실행된 state와 마지막에 실행한 효과가 target state와 동일한지 확인
        // 동일하지 않으면 모두 초기화하고 일치된 것만 넣는다
        if ((currentlyVisible.size != 1 || currentlyVisible[0] != transition.targetState)) {
            currentlyVisible.removeAll { it != transition.targetState }
            contentMap.clear()
        }
    }

    // 새로 target 값으로 바뀐 뒤 처음으로 getEffect를 실행하는 경우에만 실행됨
    // 최초 실행 시에는 contentMap 이 비어 있으므로 이 if 문을 통과함
    if (!contentMap.containsKey(transition.targetState)) {
        //  target state에 해당하는 composable이 추가되어있지 않은 상태인 경우
        val matchedIndex = currentlyVisible.indexOfFirst {
            // With the default contentKey this compares the states themselves, so a matching entry
            // is replaced in place and keeps its position instead of being added twice.
            contentKey(it) == contentKey(transition.targetState)
        }

        if (matchedIndex == -1) {
            currentlyVisible.add(transition.targetState)
        } else {
            currentlyVisible[matchedIndex] = transition.targetState
        }
        // Every lambda is rebuilt so that each one captures the type and spec of this composition.
        contentMap.clear()
        currentlyVisible.forEach { state ->
            contentMap[state] = {
                GetEffect(
                    transition = transition,
                    type = type,
                    stateForContent = state,
                    spec = spec,
                    content = content
                )
            }
        }
    }

    RunEffect(
        transition = transition,
        type = type,
        modifier = modifier,
        currentlyVisible = currentlyVisible,
        contentMap = contentMap
    )

}

/**
 * type === PageChangeType.컷 || type === PageChangeType.페이드 -> 그냥 Box 로 표시
 * type === PageChangeType.디졸브 -> 이전과 현재만 표시됨
 */
@Composable
private fun <T> RunEffect(
    transition: Transition<T>,
    type: PageChangeType,
    modifier: Modifier,
    currentlyVisible: SnapshotStateList<T>,
    contentKey: (S: T) -> Any? = { it },
    contentMap: MutableMap<T, @Composable () -> Unit>
) {

    // Types other than the three listed fall through to the empty branch and draw nothing.
    when (type) {
        // type === PageChangeType.컷 || type === PageChangeType.페이드 -> 그냥 Box 로 표시하고,
        // 해당 Box 내에서 key 에 따라 별도로 보여지는 걸 관리함
        PageChangeType.컷,
        PageChangeType.페이드 -> {
            Box(modifier = modifier) {
                for (state in currentlyVisible) {
                    // Keying by state ties each child's composition, including its animateFloat,
                    // to its state even when the list shrinks or its order changes.
                    key(contentKey(state)) {
                        contentMap[state]?.invoke()
                    }
                }
            }
        }

        PageChangeType.디졸브 -> {
            // Two entries mean an outgoing state at index 0 and an incoming one at index 1; only
            // the first two are used.
            if (currentlyVisible.size >= 2) {
                Box(modifier = modifier) {
                    val firstState = currentlyVisible[0]
                    val secondState = currentlyVisible[1]

                    CheckPercentForAnim(
                        transition = transition,
                        firstComposable = { key(contentKey(firstState)) { contentMap[firstState]?.invoke() } },
                        secondComposable = { key(contentKey(secondState)) { contentMap[secondState]?.invoke() } },
                    )

                    // Emptying both here means the next composition finds no entry for the target,
                    // so ChangeEffect starts the list again from the target state alone.
                    currentlyVisible.clear()
                    contentMap.clear()
                }
            } else {
                // currentlyVisible 이 2개 미만인 경우 (첫 효과 등) 그대로 표시
                Box(modifier = modifier) {
                    for (state in currentlyVisible) {
                        key(contentKey(state)) {
                            contentMap[state]?.invoke()
                        }
                    }
                }
            }
        }

        else -> {}

    }
}

@Composable
private fun<T> GetEffect(
    transition: Transition<T>,
    type: PageChangeType,
    spec: FiniteAnimationSpec<Float>,
    stateForContent: T,
    content: @Composable (T) -> Unit,
) {
    when (type) {
        PageChangeType.컷 -> {
            Box {
                content(stateForContent)
            }
        }
        PageChangeType.페이드,
        PageChangeType.디졸브 -> {
            val alpha by transition.animateFloat(
                transitionSpec = { spec },
                label = ""
            ) {
                // The alpha target is 1 only while the transition's state equals the state this
                // content belongs to. The outgoing page therefore fades from 1 to 0 while the
                // incoming one rises from 0 to 1, both under spec.
                if (it == stateForContent) 1f else 0f
            }

            Box(Modifier.graphicsLayer { this.alpha = alpha }) {
                content(stateForContent)
            }
        }

        else -> {}
    }
}



// Animation 이 실행된 적이 있는지 flag 에 기록하고,
// 실행된 뒤 완전히 끝났을 때(실행 중이 아니고 current state와 target state가 일치) true 를 반환함
fun <S> Transition<S>.isEnd(flag : MutableStateFlow<Boolean>): Boolean {
    // The flag is only ever set to true here; resetting it is up to the caller.
    if (this.isRunning) flag.value = true
    // Before any run has been seen, this returns false even if the states already match, because
    // flag.value is still false.
    return !this.isRunning && currentState == targetState && flag.value
}

@Composable
private fun<S> CheckPercentForAnim(
    transition: Transition<S>,
    firstComposable: @Composable () -> Unit,
    secondComposable: @Composable () -> Unit,
) {
    val percent = transition.animatePercent()

    // checkCurrentState is true only once more than PERCENT_FOR_ANIM steps have elapsed. From then
    // on the first (older) entry is drawn; before that point the second is drawn.
    if (checkCurrentState(percent)) {
        firstComposable()
    } else {
        secondComposable()
    }
}

fun <S> Transition<S>.animatePercent(): Long {
    return if (totalDurationNanos > 0 && playTimeNanos > 0) {
        // Nanoseconds divided by 10,000,000 give 10 ms steps. Example: 450 ms into a 1000 ms
        // transition gives 450,000,000 / 10,000,000 = 45. The modulo wraps playTime back to zero
        // for every full duration.
        playTimeNanos % totalDurationNanos / 10000000
    } else 0
}

private fun checkCurrentState(
    percent: Long,
): Boolean {
    return percent > PERCENT_FOR_ANIM
}
