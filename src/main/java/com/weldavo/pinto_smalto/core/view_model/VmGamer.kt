/*
 * Runs a game for a player. The game key in the saved state starts a load of the game model and
 * its save, and the results go into state flows that the screens read. Play, page and choice
 * clicks go to the GamePlayController with a GameVo snapshot. The controller calls back through
 * the GameControl overrides to update state and report progress to the server. loadPage sets
 * PLAYING only after image caching finishes, and synchronizationScreen returns a screen only in
 * that state, so play has to start through loadPage or playGame.
 */
package com.weldavo.pinto_smalto.core.view_model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldavo.pinto_smalto.compose.gamer.TicketType
import com.weldavo.pinto_smalto.core.bean.bean.PreviewVo
import com.weldavo.pinto_smalto.core.bean.bean.screen.BodyMotionState
import com.weldavo.pinto_smalto.core.bean.bean.screen.ChoiceScreenState
import com.weldavo.pinto_smalto.core.bean.bean.screen.GameScreen
import com.weldavo.pinto_smalto.core.bean.bean.screen.GameScreenState
import com.weldavo.pinto_smalto.core.bean.bean.screen.TalkScreenState
import com.weldavo.pinto_smalto.core.bean.bean.vo.GameSetting
import com.weldavo.pinto_smalto.core.bean.bean.vo.GameVo
import com.weldavo.pinto_smalto.core.bean.input.InputCheckTicketUse
import com.weldavo.pinto_smalto.core.bean.input.InputTicketBuy
import com.weldavo.pinto_smalto.core.bean.input.InputTicketUse
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoice
import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoiceSelect
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSaveDTO
import com.weldavo.pinto_smalto.core.bean.model.game.ModelScene
import com.weldavo.pinto_smalto.core.bean.model.list.ModelTicketUse
import com.weldavo.pinto_smalto.core.bean.model.stat.ModelStatEdit
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.enq
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.companion.isEmpty
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.toast
import com.weldavo.pinto_smalto.core.data.repository.NotificationRepository
import com.weldavo.pinto_smalto.core.di.interf.RepoGame
import com.weldavo.pinto_smalto.core.di.interf.RepoGamer
import com.weldavo.pinto_smalto.core.di.interf.RepoUpdate
import com.weldavo.pinto_smalto.core.enums.EpiType
import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.enums.PlayMode
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.room.PintoDataBase
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import com.weldavo.pinto_smalto.core.utils.ImageCacheManager
import com.weldavo.pinto_smalto.core.utils.LoadingHelper
import com.weldavo.pinto_smalto.core.utils.controllers.GamePlayController
import com.weldavo.pinto_smalto.core.utils.controllers.GamePlayModeController
import com.weldavo.pinto_smalto.core.utils.interfaces.IGameScreen
import com.weldavo.pinto_smalto.core.utils.interfaces.SimpleCallback
import com.weldavo.pinto_smalto.core.utils.interfaces.compose.ChoiceCallback
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

/**
 * The view model registers itself as the controller's listener in init and removes that listener
 * in onCleared. All controller callbacks arrive through the GameControl overrides below.
 */
@HiltViewModel
class VmGamer @Inject constructor(
    val repoGameImpl: RepoGame,
    val repoGamer: RepoGamer,
    val repoUpdateImpl: RepoUpdate,
    val notificationRepository: NotificationRepository,
    val dataStoreManager: DataStoreManager,
    val room: PintoDataBase,
    val gamePlayController: GamePlayController, //필수
    savedStateHandle: SavedStateHandle //필수
): ViewModel(), GamePlayController.GameControl, IGameScreen {
    /** 게임 키 */
    val _gameKey = savedStateHandle.getStateFlow("gameKey", -10000L)
    /**
     * These placeholder models, keyed -10000L, stay in place until the loadGame callbacks replace
     * them. Anything that reads gameKey or nowEpi before that sees the placeholder values.
     */
    val _gameModel = MutableStateFlow(GameModel(-10000L))
    val _modelSave = MutableStateFlow(ModelSave(-10000L))
    /**
     * After the initial IDLE, the shown code moves this state only to PLAYING (in loadPage) or to
     * END (in playGame, onEndEpisode and onEndGame).
     */
    val _gameUiState = MutableStateFlow(RepoGamer.GameUiState.IDLE)

    val gameModel = _gameModel.asStateFlow()
    val modelSave = _modelSave.asStateFlow()
    val gameUiState = _gameUiState.asStateFlow()
    val stateLoadingUI= MutableStateFlow(LoadingHelper.LoadingUiState.LOADING)

    /** 이전 에피소드 키 */
    private val _beforeEpiKey = MutableStateFlow(-10000L)
    val beforeEpiKey = _beforeEpiKey.asStateFlow()

    /** 이전 선지 개수.. */
    private val _beforeComCnt = MutableStateFlow(0)
    val beforeComCnt = _beforeComCnt.asStateFlow()
    /**
     * This is a Compose snapshot list indexed by page. A page outside the list makes the
     * synchronization methods return null instead of throwing.
     */
    override val previewList = mutableStateListOf<PreviewVo>()

    /**
     * generateGameVo copies this setting into each GameVo. A change reaches only the calls made
     * after it, not a GameVo that was already built.
     */
    val gameSetting = MutableStateFlow(GameSetting())



    init {
        "init".log("vmGamer")
        // The controller is set up as GAMER and given this listener before the collectors start.
        // Callbacks caused by loading therefore already find their target.
        gamePlayController.initController(GamePlayModeController.Who.GAMER)
        gamePlayController.setOnGameListener(this)


        viewModelScope.launch {
            // A StateFlow emits its current value first, so the -10000L default reaches loadGame
            // when the handle holds no key. The checkKey guard in loadGame decides whether a fetch
            // happens.
            launch { _gameKey.collect { loadGame(it) } }
            launch { gameUiState.collect { it.log("gameUiState") } }
            // VmGamerSettingsCollect receives this view model and runs as a child coroutine of
            // this scope.
            launch(block = VmGamerSettingsCollect(this@VmGamer))
        }
    }
    // -- -- -- 초기화 -- -- --

    // -- -- -- 로컬 -- -- --

    /** [게임 다시하기] */
    fun resetGameProgress(onCallback: (Long) -> Unit) {
        // When the server reset succeeds, this callback clears the controller and screen, resets
        // the stats, saves locally, shows a toast, and passes the game key on. When it fails,
        // nothing happens and onCallback never runs.
        repoGamer.게임_다시하기(gameModel.value.gameKey, object : SimpleCallback<Long> {
            override fun onSuccess(data: Long) {
                gamePlayController.clearConWithScreen() // 삭제
                // The stats are reset in place on the current GameModel. _gameModel does not emit
                // a new value, so collectors are not notified of the reset.
                for(each in _gameModel.value.stat.values) {
                    each.value = each.defaultValue
                }
                viewModelScope.launch(Dispatchers.IO) {
                    repoGamer.localSaveGame(_gameModel.value, modelSave.value.nowEpi, false)
                }
                PintoLang.게임_다시하기.toast()
                onCallback(gameModel.value.gameKey)
            }
            override fun onSameCache(key: Long) = super.onSameCache(key)
            override fun onFailure(error: String) = Unit
        })
    }

    /**
     * The model and save are read when the IO coroutine runs, not when localSave is called.
     * clickPage calls this method after each page click, and onEndEpisode calls it once setNowEpi
     * completes.
     */
    fun localSave(isSave: Boolean = true) {
        "saveGame".log("localSave")
        viewModelScope.launch(Dispatchers.IO) {
            repoGamer.localSaveGame(gameModel.value, modelSave.value.nowEpi, isSave)
        }
    }
    // -- -- -- 로컬 -- -- --

    //--게임 컨트롤 --
    override fun getPreview(): PreviewVo = super.getPreview()

    /** 컴포즈를 위한 전역 업데이트 */
    override fun updateAllPreview(list: List<PreviewVo>) {
        super.updateAllPreview(list)
    }

    override fun updateGameModel(gameModel: GameModel) {
        _gameModel.update { gameModel }
    }
    override fun updateModelSave(modelSave: ModelSave) {
        _modelSave.update { modelSave }
    }
    override fun onUpdatePage(epiModel: ModelSave, move: Int) {
        _modelSave.update { epiModel }
        // The page reached is saved on the server, so a later visit resumes here.
        checkKey(epiModel.varKey) {
            // The progress list is sent as JSON, encoded by jsonMachine, together with the current
            // episode key.
            repoGameImpl.저장_게임(epiModel.varKey, epiModel.nowEpi, jsonMachine.encodeToString(epiModel.progress)).enqSimple()
        }
    }




    fun play() {
        // The lambda builds a fresh GameVo when the controller invokes it. selectChoice therefore
        // sees the state at choice time, not at the moment play was called.
        gamePlayController.play(generateGameVo()) {
            selectChoice(ModelChoiceSelect( generateGameVo(), it.key ), it.modelChoice)
        }
    }

    fun clickChoice(move: Int) {
        gamePlayController.clickChoice(viewModelScope, generateGameVo(), move)
    }

    fun clickPage(playMode: PlayMode) {
        // Page clicks are ignored when the play mode is not normal. localSave runs right after
        // controller.clickPage returns, and does not wait for any choice request.
        if(playMode.isNormal) {
            gamePlayController.clickPage(generateGameVo()) {
                selectChoice(ModelChoiceSelect( generateGameVo(), it.key ), it.modelChoice)
            }; localSave()
        }
    }


    override fun loadPage(page: Int, unit: () -> Unit) {
        // The cache call gets the current model and episode. unit runs only after
        // controller.loadPage, so a caller's follow-up sees a loaded page.
        viewModelScope.launch(Dispatchers.IO) {
            // PLAYING is set only after caching finishes; the page is then played, and unit runs
            // after that.
            ImageCacheManager.cachingOld(this, _gameModel.value, modelSave.value.episode) {
                _gameUiState.update { RepoGamer.GameUiState.PLAYING }
                gamePlayController.loadPage(generateGameVo(), page)
                unit()
            }
        }
    }

    /** 게임 불러오기 */
    fun loadGame(gameKey: Long) {
        // When onLoaded arrives, the model is published first and the DTO is converted against
        // that model. The save is published only after setEpisode completes. When nowEpi is zero
        // or below, modelSave is not updated here and keeps its earlier value.
        if(checkKey(gameKey)) repoGamer.선택_게임(gameKey,
            object : RepoGamer.GameLoadCallback {
                override fun onLoaded(data: Pair<GameModel, ModelSaveDTO>) {
                    updateGameModel(data.first)
                    data.first.toString().log("가져온 게임")
                    val save = data.second.toModelSave(data.first)
                    if(save.nowEpi > 0) save.setEpisode(data.first, repoUpdateImpl) { updateModelSave(save) }

                }

                // Cached loads always go through setEpisode before the save is published, whatever
                // nowEpi holds.
                override fun onLoadedCache(gameVo: GameVo) {
                    updateGameModel(gameVo.gameModel)
                    gameVo.modelSave.setEpisode(gameVo.gameModel, repoUpdateImpl) { updateModelSave(gameVo.modelSave) }
                }
                override fun onLoadFailed(cause: String) {
                    cause.log("failed loadGame")
                }
            }
        )
    }

    fun playGame(onAfterLoadGame: () -> Unit = {}) {
        // Only a save whose gameOver is EpiType.일반 resumes, at its current page, with
        // onAfterLoadGame run after loading. Any other value ends play and shows the gameOver name
        // as a toast.
        if(modelSave.value.gameOver == EpiType.일반) loadPage(modelSave.value.nowPage(), onAfterLoadGame)
        else {
            _gameUiState.update { RepoGamer.GameUiState.END }
            modelSave.value.gameOver.name.toast()
        }
    }


    /** 선지 선택 완료 전 단계 */
    fun selectChoice(
        modelChoiceSelect: ModelChoiceSelect,
        modelChoice: ModelChoice,
        onCallback: (Int) -> Unit = {}
    ) {
        // The server request carries the game snapshot and the choice key. SelectChoiceCallback
        // receives the choice model, this view model and onCallback to handle the answer.
        repoGameImpl.선택지_선택(modelChoiceSelect, SelectChoiceCallback(modelChoice, this, onCallback))
    }

    /** 선지 조건(스탯, 젬) 확인 */
    fun selectChoice(key: Long, model: ModelChoice, isCheckGem: Boolean = false, callback: ChoiceCallback) {
        // Every stat named in need that the game has and that falls short is collected. A stat the
        // game does not have is skipped, which counts it as met. For example, need {a:5, b:7}
        // against values 4 and 6 with labels A and B gives the buffer " A, B".
        val buffer = StringBuffer()
        var isEnough = true
        for((statKey, need) in model.need) {
            if(gameModel.value.stat.containsKey(statKey)) {
                val stat = gameModel.value.stat.getValue(statKey)
                if(stat.value < need) {
                    if(buffer.isNotEmpty()) buffer.append(',')
                    buffer.append(" ${stat.label}")
                    isEnough = false
                }
            }
        }
        // The gem check happens only after every stat passes. A choice that costs gems and is not
        // yet in selected calls onPayment when isCheckGem is true, and onLackOfGem otherwise. A
        // free choice, or one already selected, calls onSelect.
        if(isEnough) {
            if(model.gem != 0 && !modelSave.value.selected.contains(key)) {
                if(isCheckGem) callback.onPayment() else callback.onLackOfGem()
            } else callback.onSelect()
        } else {
            PintoLang.스탯_부족.getLang(" :$buffer").toast()
            callback.onLackOfStat()
        }
    }

    override fun onEndEpisode() {
        "게임 에피소드 끝".log("onEndEpisode")
        // Nothing happens unless checkKey accepts both the game key and the save key.
        checkKey(gameModel.value.gameKey, modelSave.value.varKey) {
            // 1) 화면 정리
            gamePlayController.clearScreen()
            _gameUiState.update { RepoGamer.GameUiState.END }

            // The choice count of the finished episode is stored before the episode key changes,
            // with 0 when getEpi finds no episode.
            _beforeComCnt.update { gameModel.value.getEpi(modelSave.value.nowEpi)?.comCnt ?: 0 }
            _beforeEpiKey.update { modelSave.value.nowEpi }


            generateGameVo().log("onEndEpisode")
            // The let block returns Unit whether or not its if runs, so the run branch runs only
            // when getNextEpi gives null or a null epiKey. An existing next episode with empty
            // epis therefore reports nothing to the server.
            gameModel.value.getNextEpi(modelSave.value.nowEpi)?.epiKey
                ?.let { nextEpiKey ->
                    // 게임이 아직 설정 남아있음..
                    if(gameModel.value.epis.isNotEmpty()) {
                        repoGameImpl.종료_에피소드(nextEpiKey, modelSave.value.varKey).enqSimple()
                        // localSave runs only in the setNowEpi callback, so the local save records
                        // the next episode.
                        modelSave.value.setNowEpi(nextEpiKey, repoUpdateImpl) { localSave() }
                    }
                } ?: run { // 명시적으로 끝도 없으면 게임 종료.
                    // gameOver is set in place without a new flow emission. The server is told the
                    // game is waiting for new episodes, with the progress sent as JSON.
                    if(gameModel.value.isEnd) modelSave.value.gameOver = EpiType.게임오버
                    repoGameImpl.종료_에피소드_연재대기(jsonMachine.encodeToString(modelSave.value.progress), modelSave.value.varKey).enqSimple()
                }
        }
    }
    /** 게임 종료 처리 */
    override fun onEndGame() {
        // The screen is cleared and the save is marked 게임오버 in place before END is published, so a
        // collector reacting to END sees the finished save.
        gamePlayController.clearScreen()
        modelSave.value.gameOver = EpiType.게임오버
        _gameUiState.update { RepoGamer.GameUiState.END }

        repoGameImpl.종료_게임(modelSave.value.varKey).enqSimple()
    }

    /** 이스터에그 추가. */
    override fun onUnlockEvent(eventKey: Long) {
        checkKey(eventKey) {
            // UnlockEventAction is built with this view model and the event key, and it is invoked
            // on the IO dispatcher.
            viewModelScope.launch(Dispatchers.IO) {
                eventKey.log("onUnlockEvent")
                UnlockEventAction(this@VmGamer, eventKey)()
            }
        }
    }

    /** 에피소드 진행 기록 로그 */
    override fun onUpdateScene(episode: ModelSave) {
        for(each in episode.progress) each.log("에피소드 씬[array]")
    }

    /** [스탯 증감] 보고 & 서버에 커밋 */
    override fun onCommitStat(modelStatEdit: ModelStatEdit) {
        modelStatEdit.log("스탯 증감 모델")
        checkKey(modelStatEdit.varKey) {
            // A stat change is sent to the server only when checkKey accepts the save key.
            repoGameImpl.스탯_증감(modelStatEdit).enqSimple()
        }
    }

    /* --- --- --- */ // 컴포즈 연동
    /** 해당 페이지의 음악 키 */
    override fun synchronizationMusic(page: Int): Long? = previewList.getOrNull(page)?.music

    /** 플레이 중일 때 해당 페이지의 화면. 비어 있는 키는 이전 씬에서 채운다 */
    override fun synchronizationScreen(page: Int): GameScreen? =
        previewList.getOrNull(page)
            ?.apply { log("before#synchronizationScreen")}
            ?.takeIf { gameUiState.value == RepoGamer.GameUiState.PLAYING }
            ?.apply {
                // The preview in previewList is filled in place before it is turned into a gamer
                // screen with the current game model.
                checkPreview(this)
                log("synchronizationScreen#게이머")
            }?.getGamerScreen(gameModel.value)

    private fun checkPreview(preview: PreviewVo) {
        // keyList is read once before the loop. Each key that was empty at that point is set again
        // for every scene in progress except the last, in progress order. The first element of
        // each progress entry is used as the scene key in episode, and entries whose scene is
        // missing are skipped.
        val keyList = preview.getKeyList()
        for(each in modelSave.value.progress.dropLast(1)) {
            val scene = modelSave.value.episode[each[0]]
            if(scene != null) {
                for(option in keyList) {
                    if(option.first.isEmpty()) preview.setKey(findPreviewKey(option.second, scene), option.second)
                }
            }
        }
    }

    /**
     * The search looks at the last page that sets this option. A page with the string "null" there
     * gives nothing. Anything unhandled returns -10000L.
     */
    private fun findPreviewKey(opt: Opt, previewScene: ModelScene): Long {
        var key = -10000L
        when(opt) {
            Opt.배경 -> {
                previewScene.modelPages.findLastWithCondition(
                    { it.opt.containsKey(opt.ordinal) },
                    { it.opt[opt.ordinal] == "null" }
                )?.let { page ->
                    jsonMachine.decodeFromString<Long?>(page.opt.getValue(opt.ordinal))?.let { key = it }
                }
            }
            // For character slots, the option is a JSON LongArray and element 1 is returned. For
            // example, "[3,42]" gives 42.
            Opt.캐릭터_좌, Opt.캐릭터_우 -> {
                previewScene.modelPages.findLastWithCondition(
                    { it.opt.containsKey(opt.ordinal) },
                    { it.opt[opt.ordinal] == "null" }
                )?.let { page ->
                    key = jsonMachine.decodeFromString<LongArray>(page.opt.getValue(opt.ordinal))[1]
                }
            }
            else -> Unit
        }
        return key
    }

    /** 게임 종료 */
    fun quitPlayGame() {
        "quitPlayGame".log("vmGamer")

        // Besides resetting the controller, this clears the choice cache in the repository.
        gamePlayController.resetController(true)
        repoGameImpl.clearCacheChoice()
    }

    /** 일시 정지 */
    fun pauseGame() {
        gamePlayController.pauseGame()
    }

    /** 재개 */
    fun restartGame() {
        // Resume happens only when the UI state reports playing. A game that is paused while not
        // playing stays paused.
        if(gameUiState.value.isPlaying()) gamePlayController.restartGame()
    }

    /**
     * The GameVo is a snapshot of three current values. Building it again is the only way to get
     * newer state.
     */
    fun generateGameVo() = GameVo(gameModel.value, modelSave.value, gameSetting.value)

    @Composable
    override fun newGameScreenState(state: BodyMotionState?): GameScreenState =
        gamePlayController.newGameScreenState(state)

    @Composable
    override fun newTalkScreenState(): TalkScreenState {
        // The talk state uses the values current at this composition. Unlike newChoiceScreenState,
        // it does not subscribe to modelSave.
        val vo = generateGameVo()
        return gamePlayController.newTalkScreenState(vo)
    }

    @Composable
    override fun newChoiceScreenState(): ChoiceScreenState =
        gamePlayController.newChoiceScreenState(modelSave.collectAsState().value)


    /**
     * Each access returns a new flow from DataStoreManager. The value is the PlayMode ordinal
     * written by savePlayMode, so reordering PlayMode changes what stored values mean.
     */
    val playMode: Flow<Int>
        get() = dataStoreManager.getPlayMode()
    fun savePlayMode(playMode: PlayMode) {
        viewModelScope.launch {
            dataStoreManager.savePlayMode(playMode.ordinal)
        }
    }

    /** [게임] 좋아요 / 찜 */
    fun 좋아요_게임(changeLike: Boolean, changeBookmark: Boolean) {
        // No request is sent unless at least one of like or bookmark is changing.
        if(changeLike || changeBookmark) checkKey(_gameModel.value.gameKey) {
            repoGamer.좋아요_게임(gameModel.value.gameKey, changeLike, changeBookmark).enqSimple()
        }
    }

    fun playGameFrontMusic(musicKey: Long?) {
        // Only the first value of the music setting is read. Music plays when that value is true,
        // and a later change to the setting does not affect this call.
        viewModelScope.launch { if(dataStoreManager.getMusicSettingState().first()) gamePlayController.playMusic(musicKey, ResType.음악) }}
    fun stopMusic() { gamePlayController.stopMusic() }





    /** [소장권 구입] */
    fun buyGameTicket(workKey: Long, type: TicketType, num: Int) {
        // The count sent is type.num multiplied by num, so type.num 10 and num 3 request 30. On
        // success, the cached game is dropped and workKey is passed to loadGame as a game key.
        repoGamer.소장권_구입(InputTicketBuy(workKey, type.isOwn, type.num * num)) {
            (type.num * num).log("buyGameTicket")
            // The game's ticket counts come from the server, so the game is read again.
            repoGamer.resetGame()
            loadGame(workKey)
        }
    }


    /** 해당 작품 나의 소장권 가져오기 */
    fun getEpiOwn(epiKey: Long, unit: (ModelTicketUse?) -> Unit) {
        // GetEpiOwnAction runs as the IO coroutine block and receives the key, the callback and
        // this view model.
        viewModelScope.launch(Dispatchers.IO, block = GetEpiOwnAction(epiKey, unit, this@VmGamer))
    }
    /** [대여권 사용 확인] */
    fun checkUseTicket(epiKey: Long, logTime: Long, unit: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // unit is handed to enqSimple as its handler, so it runs only if enqSimple invokes it.
            repoGamer.대여권_사용_확인(InputCheckTicketUse(epiKey, logTime)).enqSimple { unit() }
        }
    }
    /** [소장권 사용] */
    fun useTicket(epiKey: Long, type: Int, onSuccess: () -> Unit) {
        // A request failure and an answer of zero or less both show the same toast.
        repoGamer.소장권_사용(InputTicketUse(epiKey, type)).enq(
            {
                // Only a positive answer is a ticket spent; it is kept in Room for getEpiOwn.
                if (it > 0) {
                    // onSuccess does not wait for the Room insert, which runs in its own IO
                    // coroutine.
                    viewModelScope.launch(Dispatchers.IO) { room.gameDao().insertTicketUse(ModelTicketUse(epiKey, type, System.currentTimeMillis())) }
                    onSuccess()
                } else PintoLang.등록_권한이_부족합니다.toast()
            },
            { PintoLang.등록_권한이_부족합니다.toast() }
        )
    }




    override fun onCleared() {
        super.onCleared()
        "vmGamerClear".log("onCleared")
        // The listener is removed before the screen is cleared, so clearing cannot call back into
        // a cleared view model.
        gamePlayController.clearListener() // 이벤트 리스너 제거
        gamePlayController.clearConWithScreen()
    }


    /** predicate 에 맞는 마지막 항목이 prevPredicate 에 걸리면 null, 아니면 그 항목 */
    private fun <T> List<T>.findLastWithCondition(predicate: (T) -> Boolean, prevPredicate: (T) -> Boolean): T? {
        // Returns null when the last item matching predicate also matches prevPredicate. For
        // pages [bg="5", bg="null"] the result is null, not the first page, so a cleared value
        // blocks any older key; a later set value after a clear is still returned.
        val last = lastOrNull(predicate) ?: return null
        return if(prevPredicate(last)) null else last
    }
}
