/*
 * Holds work back until a page-change animation has finished. setEffect picks the transition type
 * and turns deferral on. getEffect, called from composition, builds the background and two body
 * transitions and the DetectAnimation for the changed screen parts. runAfter then runs a callback
 * at once, or queues it and starts a coroutine that polls those transitions until they end or a
 * timeout passes, then runs the queue in order. The queue, job, scope and effect are shared
 * mutable state of this one injected instance.
 */
package com.weldavo.pinto_smalto.core.utils.controllers.page

import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

import com.weldavo.pinto_smalto.core.bean.bean.screen.GameScreen
import com.weldavo.pinto_smalto.core.common.isEnd
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.enums.anim.PageChangeType
import com.weldavo.pinto_smalto.core.utils.controllers.page.DetectAnimation.Detect.BACKGROUND
import com.weldavo.pinto_smalto.core.utils.controllers.page.DetectAnimation.Detect.BODY1
import com.weldavo.pinto_smalto.core.utils.controllers.page.DetectAnimation.Detect.BODY2
import com.weldavo.pinto_smalto.core.utils.pagechange.BodyTransition
import com.weldavo.pinto_smalto.core.utils.pagechange.PageChangeEffect
import com.weldavo.pinto_smalto.core.utils.pagechange.PageChangeState

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Because it is a singleton, every caller shares the same queue, job and scope, so a clear() from
 * one screen cancels polling started by another.
 */
@Singleton
class PageChangeController @Inject constructor() {

    /**
     * 애니메이션을 켜야하는지 확인.
     */
    private var isAnimateLooper = false

    /**
     * 애니메이션이 끝났는지 여부.
     */
    private var isAnimateRunning = false

    /**
     * Queued callbacks, guarded by synchronizing on the list itself in runAfter and
     * invokeAndClear; addRunAfter is only called while that lock is held.
     */
    private val runAfter = ArrayList<() -> Unit>()

    /**
     * Starts as 컷, for which runAfter never defers and isAnimationEnd is always true.
     */
    private var type: PageChangeType = PageChangeType.컷

    /**
     * Replaced on each getEffect call and reset by clear().
     */
    private var detectAnimation: DetectAnimation = DetectAnimation()

    /**
     * 페이지 전환 상태.
     * */
    val pageChangeState = mutableStateOf(PageChangeState.START)

    /**
     * Starts as a bare Job(), which counts as active until clear() cancels it or loop replaces it.
     */
    private var job: Job = Job()

    private var _scope: CoroutineScope = defaultScope

    /**
     * 실행할 스코프.
     * */
    var scope: CoroutineScope
        get() = _scope
        set(scope) {
            // An inactive scope falls back to a fresh default scope; a different live scope is
            // adopted only after clear() cancels the old job and resets detection.
            _scope = when {
                !scope.isActive -> defaultScope
                _scope != scope -> scope.also { clear() }
                else -> scope
            }
        }

    private fun loop(scope: CoroutineScope = this.scope): Job {
        this.scope = scope
        job = this.scope.launch(Dispatchers.Default) {
            try {
                // If the transitions never report an end, withTimeout throws after the type's
                // duration plus 1000 ms, and the catch below still runs the queue.
                withTimeout(type.duration + 1000) {
                    log(isAnimateLooper, "runAfter")
                    while (isAnimateLooper && isActive) {
                        withContext(Dispatchers.Main) {
                            isAnimateRunning = isAnimationEnd
                        }
                        if (isAnimateRunning) {
                            invokeAndClear()
                            return@withTimeout
                        }
                    }
                }
            } catch (e: Exception) {
                // Reached on timeout or on cancellation thrown while waiting for the main-thread
                // check, so queued callbacks run instead of being lost.
                invokeAndClear()
            }
        }

        return job
    }

    private fun addRunAfter(afterDo: () -> Unit) {
        runAfter.add(afterDo)
    }

    /**
     * 페이지 애니메이션 중이면 애니메이션이 끝난 뒤 실행하고, 아니면 바로 실행.
     * */
    fun runAfter(scope: CoroutineScope = this.scope, onToDoAfter: () -> Unit): Job {
        log(type, "type")
        // With type 컷, or before setEffect has been called, the callback runs straight away.
        if (isAnimateLooper && type != PageChangeType.컷) {
            synchronized(runAfter) {
                // Both branches queue the callback, but only the first one in an empty queue
                // starts a polling loop; later ones are run when that loop finishes.
                if (runAfter.isNotEmpty()) {
                    addRunAfter(onToDoAfter)
                } else {
                    addRunAfter(onToDoAfter)
                    job = loop(scope)
                }
            }
        } else {
            onToDoAfter()
            // Also runs anything still queued, after this callback.
            invokeAndClear()
        }

        return job
    }

    private fun invokeAndClear() {
        // The copy is taken under the lock and run outside it, so a callback can call runAfter
        // without changing the list being iterated.
        val pending = synchronized(runAfter) {
            log(runAfter, "runAfterFunc")
            ArrayList(runAfter).also { runAfter.clear() }
        }
        if (pending.isNotEmpty()) {
            // Callbacks run in the order they were queued; the list is emptied first so none runs
            // twice.
            pending.forEach { it() }
        }
    }

    private val isAnimationEnd: Boolean
        get() {
            // Returns true right away for cut changes, so a loop started with 컷 would stop on its
            // first check.
            if (type == PageChangeType.컷) return true

            with(detectAnimation) {
                detect(BACKGROUND) {
                    effect.bgrTransition.isEnd(bgrFlag)
                }
                detect(BODY1) {
                    effect.bodiesTransition.run { body1Transition }.isEnd(body1Flag)
                }
                detect(BODY2) {
                    effect.bodiesTransition.run { body2Transition }.isEnd(body2Flag)
                }

                // True only when all three conditions hold after the detect calls; the end checks
                // handed to detect read the effect stored by getEffect.
                return bgrCondition.value && body1Condition.value && body2Condition.value
            }
        }

    /**
     * Leaves the callback queue untouched; only the polling job and detection state are reset.
     */
    fun clear() {
        log("PageChangeController", "clear")
        job.cancel()
        detectAnimation.reset()
    }

    private lateinit var effect: PageChangeEffect<PageChangeState>

    /**
     * Unlike clear(), also puts the type back to 컷 and the state back to START.
     */
    fun reset() {
        clear()
        type = PageChangeType.컷
        pageChangeState.value = PageChangeState.START
    }


    /**
     * Runs on every recomposition, rebuilding the effect and replacing detectAnimation with the
     * difference between the current and cached screens.
     */
    @Composable
    fun getEffect(
        state: PageChangeState, gameScreen: GameScreen, cachedGameScreen: GameScreen
    ): PageChangeEffect<PageChangeState> {
        effect = PageChangeEffect(
            pageChangeType = type,
            bgrTransition = updateTransition(targetState = state, label = "background"),
            bodiesTransition = BodyTransition(
                body1Transition = updateTransition(targetState = state, label = "body1"),
                body2Transition = updateTransition(targetState = state, label = "body2")
            )
        )
        generateDetectAnimation(DetectAnimation.getDiffGameScreen(gameScreen, cachedGameScreen))

        return effect
    }


    /**
     * Each read builds a new scope with only a BroadcastFrameClock in its context; the
     * CoroutineScope factory adds a Job, so the new scope starts active.
     */
    private val defaultScope: CoroutineScope
        get() {
            return CoroutineScope(BroadcastFrameClock())
        }

    fun haveActiveJob(): Boolean =
        job.isActive

    fun directChange() {
        clear()
    }

    fun change() {
        // Writing this Compose state notifies its readers, which is what gives getEffect a new
        // target state.
        pageChangeState.value = pageChangeState.value.not()
    }

    private fun generateDetectAnimation(detectAnimation: DetectAnimation) {
        this.detectAnimation = detectAnimation
    }

    /**
     * Sets deferral on; callbacks are only queued when the type set here is not 컷.
     */
    fun setEffect(newEffect: PageChangeType) {
        type = newEffect
        isAnimateLooper = true
    }
}
