/*
 * Records which of three screen layers (background, body1, body2) differ between a GameScreen and
 * a cached one, and tracks whether each layer's animation counts as finished. getDiffGameScreen
 * compares background keys and body resource ids to build the changed triple. detect sends one
 * layer to its condition flow, and reset sets every flag and condition back to false so the object
 * can be used again.
 */
package com.weldavo.pinto_smalto.core.utils.controllers.page

import com.weldavo.pinto_smalto.core.bean.bean.screen.GameScreen

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * With the all-false default, every layer counts as unchanged, so detect marks each one finished
 * at once.
 */
class DetectAnimation(private val diff: Triple<Boolean, Boolean, Boolean> = Triple(first = false, second = false, third = false)) {
    var bgrFlag  = MutableStateFlow(false)
    var body1Flag = MutableStateFlow(false)
    var body2Flag = MutableStateFlow(false)

    var bgrCondition = MutableStateFlow(false)
    var body1Condition = MutableStateFlow(false)
    var body2Condition = MutableStateFlow(false)

    companion object {
        fun getDiffGameScreen(gameScreen: GameScreen, cachedGameScreen: GameScreen) : DetectAnimation {
            val bgrChanged: Boolean = gameScreen.bgr.key != cachedGameScreen.bgr.key
            val body1Changed: Boolean = gameScreen.bodies.body1.bodyResId != cachedGameScreen.bodies.body1.bodyResId
            val body2Changed: Boolean = gameScreen.bodies.body2.bodyResId != cachedGameScreen.bodies.body2.bodyResId
            val results = Triple(bgrChanged, body1Changed, body2Changed)

            return DetectAnimation(results)
        }
    }

    enum class Detect {
        BACKGROUND, BODY1, BODY2
    }

    fun reset() {
        bgrFlag.value = false
        body1Flag.value = false
        body2Flag.value = false
        bgrCondition.value = false
        body1Condition.value = false
        body2Condition.value = false
    }

    fun detect(detect: Detect, onEnd: () -> Boolean) {
        when(detect) {
            Detect.BACKGROUND -> run(diff.first, bgrCondition, onEnd)
            Detect.BODY1 -> run(diff.second, body1Condition, onEnd)
            Detect.BODY2 -> run(diff.third, body2Condition, onEnd)
        }
    }

    // Unchanged parts are done at once; changed parts wait for onEnd until it reports completion
    private fun run(isChanged: Boolean, data: MutableStateFlow<Boolean>, onEnd: () -> Boolean) {
        if(!isChanged) data.value = true
        else if(data.value != true) {
            data.value = onEnd.invoke()
        }
    }

    override fun toString(): String {
        return diff.toString()
    }
}
