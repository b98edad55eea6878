/*
 * Coordinates playback of a paged story: it reads the options stored on each ModelPage, decodes
 * their JSON values with jsonMachine, and pushes the results into a screen StateFlow and into the
 * page-change, motion, talk, audio and vibration controllers. Taps flow from clickPage or
 * clickChoice through nextPage or processChoice into updatePage, then applyOpt and playOpt. The
 * GameControl listener is told about page, scene, stat, event and ending changes. The live screen
 * and a cached copy of the previous screen are shared with the composable state builders so that a
 * page change can draw old and new frames, and GamePlayModeController's checkGamer and checkMaker
 * blocks decide which side effects run in each mode.
 */
package com.weldavo.pinto_smalto.core.utils.controllers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.weldavo.pinto_smalto.core.bean.bean.PreviewVo
import com.weldavo.pinto_smalto.core.bean.bean.screen.Background
import com.weldavo.pinto_smalto.core.bean.bean.screen.BodyMotionState
import com.weldavo.pinto_smalto.core.bean.bean.screen.ChoiceScreenState
import com.weldavo.pinto_smalto.core.bean.bean.screen.GameScreen
import com.weldavo.pinto_smalto.core.bean.bean.screen.GameScreenState
import com.weldavo.pinto_smalto.core.bean.bean.screen.TalkScreenState
import com.weldavo.pinto_smalto.core.bean.bean.vo.ChoiceVo
import com.weldavo.pinto_smalto.core.bean.bean.vo.GameVo
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelPage
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.bean.model.game.ModelTalk
import com.weldavo.pinto_smalto.core.bean.model.stat.BeanStatEdit
import com.weldavo.pinto_smalto.core.bean.model.stat.ModelStatEdit
import com.weldavo.pinto_smalto.core.companion.findEnumOpt
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.companion.optContain
import com.weldavo.pinto_smalto.core.companion.toast
import com.weldavo.pinto_smalto.core.enums.BodySlot
import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.enums.VibrateType
import com.weldavo.pinto_smalto.core.enums.anim.MotionType
import com.weldavo.pinto_smalto.core.enums.anim.PageChangeType
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.utils.controllers.page.PageChangeController
import com.weldavo.pinto_smalto.core.utils.interfaces.IShape
import com.weldavo.pinto_smalto.core.utils.pagechange.PageChangeState
import java.util.StringJoiner
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * All six collaborators are injected once and kept for the controller's lifetime; the short
 * accessors at the end hand them out directly.
 */
class GamePlayController @Inject constructor(
    private val _gamePlayModeController: GamePlayModeController,
    private val _pageChangeController: PageChangeController,
    private val _motionController: MotionController,
    private val _talkController: TalkController,
    private val _audioController: AudioController,
    private val _vibeController: VibrationController
) {



    /**
     * Every use goes through ?., so with no listener set the notifications are skipped, getPreview
     * yields null and the synchronization hooks return nothing.
     */
    private var listener: GameControl? = null
    /**
     * Besides dropping the listener, this also clears the audio controller, so it is more than a
     * setter reset.
     */
    fun clearListener() {
        listener = null
        _audioController.clear()
    }
    /**
     * The current screen is cached first so the page-change effect has a previous frame, then
     * setPage selects the page and returns its model. playOpt runs with test set to true, so talk
     * shows at once, screen and music are synchronized from the listener, and motion, event and
     * stat options are skipped.
     */
    fun loadPage(gameVo: GameVo, page: Int) {
        setCachedGameScreen(_gameScreen.value)
        val currentModelPage = gameVo.modelSave.setPage(page)
        gameVo.log("applyOpt")
        applyOpt(currentModelPage) { opts ->
            playOpt(opts, gameVo, page, true)
        }
    }
    /**
     * The order matters: loadOpt rebuilds the option list from the page, the non-suspending
     * overload then plays the page, and testMotion places the bodies last. setPage is called here
     * and again inside the other overload with the same page.
     */
    suspend fun loadPage(
        gameVo: GameVo,
        page: Int,
        currentOpt: SnapshotStateList<Opt>
    ) {
        val currentModelPage = gameVo.modelSave.setPage(page)
        loadOpt(currentOpt, currentModelPage)
        loadPage(gameVo, page)
        testMotion(currentModelPage)
    }
    private suspend fun testMotion(currentModelPage: ModelPage) {
        // join suspends until the reset job finishes, so the initial shapes and acts below are
        // applied only after the reset.
        _motionController.resetAct().join()
        val preview = listener?.getPreview()
        preview?.log("테스트 모션 프리뷰")
        // Each preview body's x, y and zoom become a shape; a missing preview or body falls back
        // to IShape.DEFAULT.
        val shape1 = preview?.body1?.let {
            IShape.asShape(
                it.x, it.y, it.zoom
            )
        } ?: IShape.DEFAULT
        val shape2 = preview?.body2?.let {
            IShape.asShape(
                it.x, it.y, it.zoom
            )
        } ?: IShape.DEFAULT
        _motionController.apply {
            // The negated shapes, through IShape's unary minus, are what the motion controller
            // receives as starting shapes.
            setInitialShape(BodySlot.캐릭터1.id, -shape1)
            setInitialShape(BodySlot.캐릭터2.id, -shape2)
            if (currentModelPage.optContain(Opt.모션)) {
                // The Opt.모션 value is a JSON int array where index 0 drives 캐릭터1 and index 1
                // drives 캐릭터2, so "[2,0]" yields MotionType.of(2) for the first slot and
                // MotionType.of(0) for the second, each calculated from that slot's shape.
                val bytes = currentModelPage.opt.getValue(Opt.모션.ordinal)
                val ints = jsonMachine.decodeFromString<IntArray>(bytes)
                val motions = ints.map { MotionType.of(it) }
                setAct(BodySlot.캐릭터1.id, motions[0].calculate(shape1))
                setAct(BodySlot.캐릭터2.id, motions[1].calculate(shape2))
            }
        }
    }
    /**
     * The list is rebuilt only in maker mode; in other modes it is only logged and left unchanged.
     */
    private fun loadOpt(
        currentOpt: SnapshotStateList<Opt>,
        currentModelPage: ModelPage
    ) {
        for (opt in currentOpt) {
            opt.log("loadOpt")
        }
        _gamePlayModeController.checkMaker {
            currentOpt.clear()
            // Opt.entries is walked in declaration order, so the list keeps enum order. 선택지 and 대화
            // come from the page's choices and talk text rather than from stored option keys.
            for (opt in Opt.entries) {
                val boolean = when (opt) {
                    Opt.선택지 -> currentModelPage.choice.isNotEmpty()
                    Opt.대화 -> currentModelPage.talk.talk.isNotBlank()
                    else -> currentModelPage.optContain(opt)
                }
                if (boolean) currentOpt.add(opt)
            }
            // A page without 효과음 stops any locally playing sound that the previous page started.
            if (!currentOpt.contains(Opt.효과음)) {
                _audioController.stopLocal()
            }
        }
    }




    
    
    /**
     * With choices on the page, only gamer mode does anything: it opens a wait job and lets
     * checkSkipAndUpdate decide whether a choice is skipped, passing the picked ChoiceVo to
     * onSkipWithChoice. In maker mode a tap on a choice page has no effect; pages without choices
     * advance through nextPage.
     */
    fun clickPage(gameVo: GameVo, onSkipWithChoice: (ChoiceVo) -> Unit = {}) {
        val modelChoice = gameVo.modelSave.currentPageModel().choice
        if (modelChoice.isNotEmpty()) {
            modelChoice.log("선택지 대기")
            _gamePlayModeController.apply {
                checkGamer { 
                    newWaitJob()
                    checkSkipAndUpdate(modelChoice) {
                        onSkipWithChoice(it)
                    }
                }
            }
        } else {
            nextPage(gameVo)
        }
    }
    /**
     * In gamer mode processChoice runs in a coroutine launched with the wait job as its context,
     * so it belongs to that job, and the wait job is cleared once the choice is processed. Other
     * modes process the choice directly.
     */
    fun clickChoice(scope: CoroutineScope, gameVo: GameVo, move: Int) {
        _gamePlayModeController.apply {
            if (isGamer()) {
                waitJob { job ->
                    scope.launch(job) {
                        processChoice(gameVo, move)
                        clearWaitJob()
                    }
                }
            } else {
                processChoice(gameVo, move)
            }
        }
    }
    /**
     * A move other than -10000 caches the screen, starts a page change, jumps the save to that
     * scene and passes move on to the listener. A move of -10000 is handled like a plain tap
     * through nextPage.
     */
    private fun processChoice(gameVo: GameVo, move: Int) {
        move.log("이동하는 씬(EMPTY면 다음 페이지)")
        if (move != -10000) {
            changePage(_gameScreen.value.copy())
            gameVo.modelSave.goToNextScene(move)
            updatePage(gameVo, move)
        } else {
            nextPage(gameVo)
        }
    }
    /**
     * A tap while any animation job is running does not advance: outside auto mode checkCoroutine
     * returns true, and if skipping is allowed the page change, talk and motion are finished
     * instantly, so the next tap is the one that moves on.
     */
    private fun nextPage(gameVo: GameVo) {
        val haveJobAndUpdate = checkCoroutine {
            if (_gamePlayModeController.canSkip()) {
                this.log("모든 옵션 스킵")
                _pageChangeController.directChange()
                _talkController.directTalk()
                _motionController.directMotion()
            } else {
                "ui block : nothing else".log("checkCoroutine")
            }
        }
        val modelSave: ModelSave = gameVo.modelSave
        if (!haveJobAndUpdate) {
            changePage(_gameScreen.value.copy())
            _talkController.clear()
            _audioController.stopLocal()
            // Last page of the last scene ends the episode; the last page of any other scene moves
            // to the next scene; otherwise the save steps one page forward and the new page is
            // played.
            if (modelSave.isLastPage()) {
                if (modelSave.isLastScenePage()) endEpisode()
                else readyToNextScene(gameVo)
            } else {
                modelSave.goToNextPage()
                updatePage(gameVo)
            }
        } 
    }
    /**
     * After the finished scene page is removed and the listener sees the updated save, nextPage
     * runs again and takes whichever branch modelSave now reports.
     */
    private fun readyToNextScene(gameVo: GameVo) {
        gameVo.modelSave.removeScenePage()
        listener?.onUpdateScene(gameVo.modelSave)
        nextPage(gameVo)
    }

    
    /**
     * The default move of -10000 is what the listener receives for ordinary page steps. playOpt
     * runs with test set to false, so listener synchronization is skipped and talk waits for the
     * page change.
     */
    private fun updatePage(gameVo: GameVo, move: Int = -10000) {
        applyOpt(gameVo.modelSave.currentPageModel()) { opts ->
            playOpt(opts, gameVo, gameVo.modelSave.nowPage(), false)
        }
        listener?.onUpdatePage(gameVo.modelSave, move)
    }
    /**
     * Opt.종료 takes precedence: its value 0 ends the episode, 1 ends the game, any other value does
     * nothing, and in all three cases no further option on the page is played. Otherwise 초기화
     * resets the screen before the 전환 effect is set and before the options are played.
     */
    private fun applyOpt(
        modelPage: ModelPage,
        onPlayOpt: (HashMap<Int, String>) -> Unit
    ) {
        // Option maps are keyed by Opt ordinal, so reordering the Opt enum changes which stored
        // key maps to which option.
        fun cont(opt: Opt): Boolean = modelPage.opt.keys.contains(opt.ordinal)
        if (cont(Opt.종료)) {
            val intValue =
                jsonMachine.decodeFromString<Int>(modelPage.opt.getValue(Opt.종료.ordinal))
            when (intValue) {
                0 -> endEpisode()
                1 -> endGame()
            }
        } else {
            if (cont(Opt.초기화)) {
                resetFrontScreen()
            }
            if (cont(Opt.전환)) {
                val bytes = modelPage.opt.getValue(Opt.전환.ordinal)
                val ints = jsonMachine.decodeFromString<IntArray>(bytes)
                val pageChangeType = PageChangeType.of(ints)
                _pageChangeController.setEffect(pageChangeType)
            }
            onPlayOpt(modelPage.opt)
        }
    }
    /**
     * Talk, screen synchronization and music synchronization run first, then each stored option.
     * The map is a HashMap, so option order is not defined; 배경 and 이벤트 both set the background,
     * and whichever is handled later wins. The move parameter is the page number.
     */
    private fun playOpt(
        opts: HashMap<Int, String>,
        gameVo: GameVo,
        move: Int,
        test: Boolean = false
    ) {
        val gameModel = gameVo.gameModel
        val modelSave = gameVo.modelSave
        val gameSetting = gameVo.gameSetting

        val currentPage = modelSave.currentPageModel()
        updateTalk(currentPage, test)
        synchronizationScreen(move, test)
        if(gameSetting.onMusic){
            synchronizationMusic(move, test)
        }

        for ((key, value) in opts) {
            "key - ${findEnumOpt(key).name}, value - $value".log("플레이 옵트")
            when (findEnumOpt(key)) {
                Opt.배경 -> {
                    // The value is a JSON Long resource key; false marks an ordinary background,
                    // while 이벤트 passes true.
                    _gameScreen.update { it.copy(bgr = Background(jsonMachine.decodeFromString<Long>(value), false)) }
                }
                Opt.캐릭터_좌 -> {
                    // The value is [castKey, second id]. The slot's previous castKey is read
                    // before the update, so a new cast resets that slot's motion: from cast 5 to
                    // [7,2] resets it, while [5,3] keeps it running.
                    val ids = jsonMachine.decodeFromString<LongArray>(value)
                    val idx =  _gameScreen.value.bodies.body1.castKey
                    val castKey = ids[0]
                    val cast = gameModel.getCast(castKey)
                    _gameScreen.update { it.copy(bodies = it.bodies.copy(body1 = it.bodies.body1.update(castKey, ids[1], cast))) }
                    if(idx != castKey){
                        _motionController.resetAct(BodySlot.캐릭터1.id)
                    }
                }
                Opt.캐릭터_우 -> {
                    val ids = jsonMachine.decodeFromString<LongArray>(value)
                    val idx =  _gameScreen.value.bodies.body2.castKey
                    val castKey = ids[0]
                    val cast = gameModel.getCast(castKey)
                    _gameScreen.update { it.copy(bodies = it.bodies.copy(body2 = it.bodies.body2.update(castKey, ids[1], cast))) }
                    if(idx != castKey){
                        _motionController.resetAct(BodySlot.캐릭터2.id)
                    }
                }
                // Motions are skipped in test loads and queued through runAfter so they start
                // after the page change. Entries are indexed directly by ordinal here, and 없음
                // leaves a slot idle.
                Opt.모션 -> {
                    if (!test) {
                        jsonMachine.decodeFromString<IntArray>(value).let {
                            val motion1 = MotionType.entries[it[0]]
                            val motion2 = MotionType.entries[it[1]]
                            _pageChangeController.runAfter {
                                if (motion1 != MotionType.없음) {
                                    _motionController.run(BodySlot.캐릭터1.id, behavior = motion1.motion)
                                }
                                if (motion2 != MotionType.없음) {
                                    _motionController.run(BodySlot.캐릭터2.id, behavior = motion2.motion)
                                }
                            }
                        }
                    }
                }
                Opt.진동 -> {
                    if(gameSetting.onVibrate) {
                        val intValue = jsonMachine.decodeFromString<Int>(value)
                        // The decoded int indexes VibrateType.values() by ordinal.
                        val vibrateType = VibrateType.values()[intValue]
                        _vibeController.vibrate(vibrateType)
                    }
                }
                Opt.음악 -> {
                    if(gameSetting.onMusic) {
                        val idx = jsonMachine.decodeFromString<Long>(value)
                        // -10000 stops the current music instead of playing a track.
                        if (idx != -10000L) {
                            _audioController.playMusic(_audioController.getAudio(idx, ResType.음악))
                        } else {
                            _audioController.stop()
                        }
                    }
                }
                Opt.효과음 -> {
                    if(gameSetting.onEffect) {
                        val idx = jsonMachine.decodeFromString<Long>(value)
                        // -10000 plays nothing and, unlike music, stops nothing.
                        if (idx != -10000L) {
                            _audioController.playEffect(_audioController.getAudio(idx, ResType.효과음))
                        }
                    }
                }
                Opt.이벤트 -> {
                    if(!test) {
                        val key = jsonMachine.decodeFromString<Long>(value)
                        // A known event shows its resource as a flagged background. A date of 0
                        // means it has not yet been unlocked, so the listener is told once and the
                        // date is stamped with the current time, which stops later visits from
                        // reporting it again.
                        if (gameModel.event.containsKey(key)) {
                            val event = gameModel.event.getValue(key)
                            _gameScreen.update { it.copy(bgr = Background(event.res, true)) }
                            if (event.date == 0L) {
                                listener?.onUnlockEvent(key)
                                event.date = System.currentTimeMillis()
                            }
                        } else {
                            "기록할 이벤트가 존재하지 않습니다.".log("이슈")
                        }
                    }
                }
                Opt.스탯 -> {
                    if(!test) {
                        // Positive values get a plus sign, and zero and negatives print as they
                        // are: 3 gives "+3", 0 gives "0", -2 gives "-2".
                        fun formatValue(value: Long): String {
                            return if (value > 0) {
                                "+$value"
                            } else {
                                "$value"
                            }
                        }
                        // Writes one line per cast name, each ending with a newline.
                        fun appendToString(stringBuilder: StringBuilder, game: Map<String, StringJoiner>) {
                            for (key in game.keys) {
                                stringBuilder.appendLine("$key : ${game[key]}")
                            }
                        }
                        // Maps a cast name to all of its stat changes, joined with ", ".
                        val result: HashMap<String, StringJoiner> = HashMap()
                        val stringBuilder = StringBuilder()

                        // Keeps only edits whose resulting stat value stays within range
                        val r: MutableMap<Long, Long> = mutableMapOf()
                        // Besides the existing filter, r records statKey to change, and a later
                        // edit for the same statKey replaces an earlier one; the kept edits' chip
                        // keys form the set sent to the listener.
                        val statChipKeys = jsonMachine.decodeFromString<List<BeanStatEdit>>(value)
                            .filter { e ->
                                gameModel.stat[e.statKey]?.run {
                                    this.value + e.value
                                }?.let { it > -9000000000000000L && it < 9000000000000000L } ?: false
                            }.map { e ->
                                r[e.statKey] = e.value
                                e.statChipKey
                            }.toHashSet()

                        val eventStoryNoList = if (opts.isEmpty()) null else statChipKeys
                        // Built from the save's varKey, current episode, kept chip keys and the
                        // progress encoded as JSON.
                        val modelStatEdit = ModelStatEdit(
                            modelSave.varKey,
                            modelSave.nowEpi,
                            eventStoryNoList!!,
                            jsonMachine.encodeToString(modelSave.progress)
                        )

                        // 메시지 출력
                        for ((k, v) in r) {
                            // For each kept stat the owning cast is looked up by castKey. For
                            // example, two stats of one cast give a line such as "name : label1
                            // +2, label2 -1".
                            val game = gameModel.stat[k]
                            val value = v
                            if (game != null) {
                                val cast = gameModel.cast[game.castKey]
                                val name = cast?.name
                                val addValue = formatValue(value)
                                // A missing cast or name adds no text, but the stat change below
                                // still applies.
                                name?.apply {
                                    if (result[name] == null) {
                                        result[name] = StringJoiner(", ").apply {
                                            add("${game.label} ${addValue}")
                                        }
                                    } else {
                                        result[name]?.run {
                                            add("${game.label} ${addValue}")
                                        }
                                    }
                                }
                                // The stat value on the model is changed only in gamer mode; maker
                                // mode just shows the message.
                                _gamePlayModeController.checkGamer {
                                    gameModel.stat[k]?.let { it.value += value }
                                }
                            }
                        }
                        appendToString(stringBuilder, result)
                        // dropLast(1) removes the final newline from appendLine. The listener gets
                        // the edit only in gamer mode, but the toast is shown in every mode.
                        stringBuilder.toString().dropLast(1).also { message ->
                            _gamePlayModeController.checkGamer {
                                listener?.onCommitStat(modelStatEdit)
                            }
                            message.toast()
                            message.log("스탯 증가 토스트")
                        }
                    }
                }
                else -> {}
            }
        }
        _gameScreen.value.log("playOpt게임스크린")
    }
    /**
     * Runs only on first loads, meaning test plays; the listener returns a music key for that
     * page, and null leaves the audio untouched.
     */
    private fun synchronizationMusic(page: Int, firstLoad: Boolean) {
        if (!firstLoad) return
        val music = listener?.synchronizationMusic(page)
        music?.let { it.log("synchronizationMusic" + page) }
            ?: "null".log("synchronizationMusic" + page)
        if (music != null) {
            _audioController.playMusic(
                _audioController.getAudio(music, ResType.음악)
            )
        }
    }
    /**
     * Also only on first loads: a non-null screen from the listener replaces the whole live
     * screen.
     */
    private fun synchronizationScreen(page: Int, firstLoad: Boolean) {
        if (!firstLoad) return
        val screen = listener?.synchronizationScreen(page)
        screen?.let { it.log("synchronizationScreen" + page) }
            ?: "null".log("synchronizationScreen" + page)
        if (screen != null) {
            _gameScreen.update { screen }
        }
    }
    /**
     * Both the live and the cached screen are reset, so the next transition starts from a reset
     * screen on both sides; audio and vibration stop too.
     */
    private fun resetFrontScreen() {
        _gameScreen.update { it.reset() }
        _cachedGameScreen.update { it.reset() }
        _audioController.stop()
        _vibeController.stop()
    }
    
    
    /**
     * Audio, vibration and talk stop in every mode. Maker mode then only shows a toast, while
     * gamer mode clears the mode controller, notifies the listener and pops the navigation back
     * stack.
     */
    private fun endEpisode() {
        "에피소드 종료".log()
        _audioController.stop()
        _vibeController.stop()
        _talkController.clear()
        _gamePlayModeController.apply {
            checkMaker {
                PintoLang.에피소드_종료되었습니다.toast()
            }
            checkGamer {
                clear()
                this@GamePlayController.listener?.onEndEpisode()
                navCon.popBackStack()
            }
        }
    }
    /**
     * All controllers are cleared and a toast is shown in every mode; only gamer mode notifies the
     * listener.
     */
    private fun endGame() {
        clearController()
        PintoLang.게임이종료됨.toast()
        _gamePlayModeController.checkGamer {
            listener?.onEndGame()
        }
    }
    /**
     * Only bgr and bodies are copied into a new GameScreen, and the update is skipped when the
     * cached screen already equals the given one.
     */
    private fun setCachedGameScreen(copy: GameScreen) {
        if (_cachedGameScreen.value != copy) {
            copy.log("캐시 설정")
            _cachedGameScreen.update {
                GameScreen(
                    bgr = copy.bgr,
                    bodies = copy.bodies
                )
            }
        }
    }
    /**
     * Caching must come before change so the page-change effect can read the outgoing frame.
     */
    private fun changePage(copy: GameScreen) {
        setCachedGameScreen(copy)
        _pageChangeController.change()
    }
    /**
     * Auto mode always reports no job, so auto play never waits here. Otherwise onHave runs and
     * true is returned only when a job is active.
     */
    private fun checkCoroutine(onHave: () -> Unit): Boolean {
        return if (_gamePlayModeController.isAuto()) {
            false
        } else {
            val haveTrue = anyControllerHaveJob().also { it.toString().log("코루틴 체크") }
            if (haveTrue) {
                onHave()
                true
            } else {
                false
            }
        }
    }
    /**
     * True when the page-change, motion or talk controller has a running job.
     */
    private fun anyControllerHaveJob(): Boolean =
        _pageChangeController.haveActiveJob() ||
                _motionController.haveActiveJob() ||
                _talkController.haveActiveJob()
    
    /**
     * Test loads show the talk immediately; normal play defers it until the page change through
     * runAfter.
     */
    private fun updateTalk(currentPage: ModelPage, test: Boolean) {
        val talk = currentPage.talk
        if (test) {
            _talkController.normalTalkWithUpdate(talk)
        } else {
            _pageChangeController.runAfter {
                _talkController.normalTalkWithUpdate(talk)
            }
        }
        talk.log("updateTalk")
    }

    /**
     * Controllers are cleared before the mode is set, and both body slots get their motion images
     * registered.
     */
    fun initController(who: GamePlayModeController.Who){
        clearController()
        _gamePlayModeController.who(who)
        _motionController.registerImage(BodySlot.캐릭터1.id)
        _motionController.registerImage(BodySlot.캐릭터2.id)
    }
    /**
     * Gamer mode's talk controller shares the given scope, while maker mode gives it a new scope
     * on Dispatchers.Default.
     */
    fun setScope(scope: CoroutineScope){
        _gamePlayModeController.setScope(scope)
        _motionController.setScope(scope)
        _pageChangeController.scope = scope
        _gamePlayModeController.apply {
            setScope(scope)
            checkGamer { 
                _talkController.setScope(scope)
            }
            checkMaker {
                val newScope = CoroutineScope(Dispatchers.Default)
                _talkController.setScope(newScope)
            }
        }
    }
    /**
     * Replaces both screens with a default GameScreen.
     */
    fun clearScreen(){
        _gameScreen.update { GameScreen() }
        _cachedGameScreen.update { GameScreen() }
    }
    fun clearConWithScreen(){
        resetController()
        clearScreen()
    }
    /**
     * Clears motion, page change and talk, and stops vibration and audio, but leaves the mode
     * controller untouched.
     */
    fun clearController() {
        _motionController.clear()
        _pageChangeController.clear()
        _talkController.clear()
        _vibeController.stop()
        _audioController.stop()
    }
    /**
     * Unlike clearController, this also resets the mode controller and resets motion acts instead
     * of clearing them. With progressMusic set, music is paused so it can be resumed; otherwise it
     * stops.
     */
    fun resetController(progressMusic: Boolean = false) {
        _gamePlayModeController.reset()
        _motionController.resetAct()
        _pageChangeController.reset()
        _talkController.clear()
        _vibeController.stop()
        if(progressMusic) _audioController.pause()
        else _audioController.stop()
    }
    fun removeAllImages() {
        _motionController.removeAllImages()
    }
    /**
     * Audio is paused in every mode; in gamer mode the mode controller is also cleared.
     */
    fun pauseGame() {
        _audioController.pause()
        _gamePlayModeController.apply {
            checkGamer {
                clear()
            }
        }
    }
    /**
     * Resumes only the audio; the mode controller is not restored here.
     */
    fun restartGame() {
        _audioController.restart()
    }
    
    
    /**
     * The mode controller calls back to advance. The skip path forwards any skipped choice, while
     * the auto path uses clickPage's default no-op, so a skipped choice is ignored there.
     */
    fun play(gameVo: GameVo, onSkipWithChoice: (ChoiceVo) -> Unit = {}) {
        _gamePlayModeController.apply {
            play(object : GamePlayModeController.PlayCallback {
                override fun onPlaySkip() { clickPage(gameVo) { onSkipWithChoice(it) } }
                override fun onPlayAuto() { clickPage(gameVo) }
            })
        }
    }
    
    /**
     * The key may be null and is passed to getAudio as it is.
     */
    fun playMusic(musicKey: Long?, rt: ResType) {
        _audioController.playMusic(
            _audioController.getAudio(musicKey, rt)
        )
    }
    fun stopMusic() {
        _audioController.stop()
    }
    fun pauseMusic() {
        _audioController.pause()
    }
    
    
    /**
     * The live screen and a cached copy of the previous one; only the live one is public, and the
     * cached one is read by newGameScreenState.
     */
    private val _gameScreen = MutableStateFlow(GameScreen())
    private val _cachedGameScreen = MutableStateFlow(GameScreen())
    val gameScreen = _gameScreen.asStateFlow()
    private val cachedGameScreen = _cachedGameScreen.asStateFlow()
    
    /**
     * Layout values with fixed starting values; nothing in this class updates them.
     */
    private val _bodyWidth = MutableStateFlow(0.2f)
    private val _bodyHeight = MutableStateFlow(0.2f)
    private val _bodyScale = MutableStateFlow(1.3f)
    private val _biasSentence = MutableStateFlow(0.0f)
    private val _biasTalk = MutableStateFlow(0.2f)
    
    val bodyWidth = _bodyWidth.asStateFlow()
    val bodyHeight = _bodyHeight.asStateFlow()
    val bodyScale = _bodyScale.asStateFlow()
    val biasSentence = _biasSentence.asStateFlow()
    val biasTalk = _biasTalk.asStateFlow()
    /**
     * The two screen flows are collected so recomposition follows them. A null motion state falls
     * back to the images registered for both body slots, and the effect is built from the
     * page-change state together with the live and cached screens.
     */
    @Composable
    fun newGameScreenState(
        state: BodyMotionState?
    ): GameScreenState {
        val pageChange: PageChangeState = _pageChangeController.pageChangeState.value
        val game = gameScreen.collectAsState().value
        val cacheGame = cachedGameScreen.collectAsState().value
        return GameScreenState(
            gameScreen = game,
            cachedGameScreen = cacheGame,
            bodyMotionState = state ?: BodyMotionState(
                motionImage1 = _motionController.registerImage(BodySlot.캐릭터1.id),
                motionImage2 = _motionController.registerImage(BodySlot.캐릭터2.id)
            ),
            animationState = pageChange,
            pageChangeEffect = _pageChangeController.getEffect(pageChange, game, cacheGame)
        )
    }
    
    /**
     * Only the talking flow is collected; the talk and cast are read from the current page, and an
     * unknown cast key falls back to a default CastModel.
     */
    @Composable
    fun newTalkScreenState(
        gameVo: GameVo
    ): TalkScreenState {
        val gameModel = gameVo.gameModel
        val modelSave = gameVo.modelSave
        
        val talking = _talkController.talking.collectAsState().value
        val modelTalk: ModelTalk = modelSave.currentPageModel().talk
        val castFormKey = modelTalk.cast
        val currentSentence = modelTalk.talk
        val cast = if (gameModel.cast.containsKey(castFormKey)) {
            gameModel.cast.getValue(castFormKey)
        } else CastModel()
        
        return TalkScreenState(
            castModel = cast,
            modelTalk = modelTalk,
            talk = currentSentence,
            talking = talking
        )
    }
    
    /**
     * Reads the current page's choices and the save's selection directly, without collecting any
     * flow.
     */
    @Composable
    fun newChoiceScreenState(
        epiModel: ModelSave
    ): ChoiceScreenState {
        val choices = epiModel.currentPageModel().choice
        val selectedChoice = epiModel.selected
        return ChoiceScreenState(choices, selectedChoice)
    }
    
    fun setOnGameListener(listener: GameControl) {
        this.listener = listener
    }
    /**
     * Only onUpdatePage must be implemented; the other members have defaults that return empty or
     * null values or do nothing.
     */
    interface GameControl {
        fun getPreview(): PreviewVo = PreviewVo()
        fun synchronizationScreen(page: Int): GameScreen? = null
        fun synchronizationMusic(page: Int): Long? = null
        
        fun onUpdateScene(episode: ModelSave) {}
        fun onUpdatePage(epiModel: ModelSave, move: Int)
        fun onEndEpisode() {}
        fun onEndGame() {}
        fun onUnlockEvent(eventKey: Long) {}
        fun onCommitStat(
            modelStatEdit: ModelStatEdit
        ) {
        }
    } 
    
    
    /**
     * Hand out the injected controllers so callers can drive them directly.
     */
    fun ac(): AudioController = _audioController
    fun gpmc(): GamePlayModeController = _gamePlayModeController
    fun mc(): MotionController = _motionController
    fun pcc(): PageChangeController = _pageChangeController
    fun tc(): TalkController = _talkController
}
