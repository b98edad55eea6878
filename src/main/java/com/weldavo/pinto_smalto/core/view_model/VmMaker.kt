/*
 * Backs the game maker screen. It holds the loaded game, the current episode and its save (pages,
 * options and progress) as state flows, and sends edits of pages, options, casts, events and stat
 * chips to the repositories. Most edits change the held ModelSave in place and then call
 * updateAndLoad. That method rebuilds the previews on IO, publishes a deep copy of the save,
 * rebuilds currentOpt and asks GamePlayController to load the page. In init the class registers
 * itself as the controller's listener, so it receives onUpdatePage and onUpdateScene and supplies
 * previews and screens back. The value -10000 is used wherever no key or move is set.
 */
package com.weldavo.pinto_smalto.core.view_model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import com.weldavo.pinto_smalto.core.bean.bean.PreviewVo
import com.weldavo.pinto_smalto.core.bean.bean.screen.BodyMotionState
import com.weldavo.pinto_smalto.core.bean.bean.screen.ChoiceScreenState
import com.weldavo.pinto_smalto.core.bean.bean.screen.GameScreen
import com.weldavo.pinto_smalto.core.bean.bean.screen.GameScreenState
import com.weldavo.pinto_smalto.core.bean.bean.screen.TalkScreenState
import com.weldavo.pinto_smalto.core.bean.bean.vo.CastSetVo
import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.bean.bean.vo.GameVo
import com.weldavo.pinto_smalto.core.bean.input.InputGameComplete
import com.weldavo.pinto_smalto.core.bean.model.EpiCreateModel
import com.weldavo.pinto_smalto.core.bean.model.GameCreateModel
import com.weldavo.pinto_smalto.core.bean.model.ModelUpEvent
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoice
import com.weldavo.pinto_smalto.core.bean.model.game.ModelEvent
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.bean.model.game.ModelScene
import com.weldavo.pinto_smalto.core.bean.model.game.ModelTalk
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.enq
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.optContain
import com.weldavo.pinto_smalto.core.di.interf.RepoGameMake
import com.weldavo.pinto_smalto.core.di.interf.RepoMaker
import com.weldavo.pinto_smalto.core.di.interf.RepoSearch
import com.weldavo.pinto_smalto.core.di.interf.RepoUpdate
import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.enums.PintoContentType
import com.weldavo.pinto_smalto.core.enums.anim.MotionType
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.room.EntityEpiKeepTitle
import com.weldavo.pinto_smalto.core.room.PintoDataBase
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import com.weldavo.pinto_smalto.core.utils.LoadingHelper
import com.weldavo.pinto_smalto.core.utils.controllers.GamePlayController
import com.weldavo.pinto_smalto.core.utils.controllers.GamePlayModeController
import com.weldavo.pinto_smalto.core.utils.interfaces.IGameScreen
import com.weldavo.pinto_smalto.core.utils.interfaces.SimpleCallback

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Hilt view model that is also the IGameScreen source for the game play controller and its
 * GameControl listener, so the controller both reads previews from it and reports page and scene
 * changes back to it.
 */
@HiltViewModel
class VmMaker @Inject constructor(
	internal val dataBase: PintoDataBase,
	internal val repoUpdateImpl: RepoUpdate,
	internal val repoMakerImpl: RepoMaker,
	private val repoGameMakeImpl: RepoGameMake,
	private val repoSearchImpl: RepoSearch,
	val gamePlayController: GamePlayController,
	val dataStoreManager: DataStoreManager,
	savedStateHandle: SavedStateHandle,
) : ViewModel(), IGameScreen, GamePlayController.GameControl {

	/**
	 * Read from SavedStateHandle under "selectGame". It starts as a placeholder with key -10000L,
	 * and init collects it so that each new selection reaches selectGame.
	 */
	val selectGame = savedStateHandle.getStateFlow("selectGame", ModelGameListMake(-10000L, ""))
	/**
	 * Placeholders with key -10000L until selectGame, newEpisode or updateModelSave replace them.
	 */
	internal val _gameModel = MutableStateFlow(GameModel(-10000L))
	private val _epiModel = MutableStateFlow(EpiModel(-10000L))
	internal val _modelSave = MutableStateFlow(ModelSave(-10000L))

	val gameModel = _gameModel.asStateFlow()
	val epiModel = _epiModel.asStateFlow()
	val modelSave = _modelSave.asStateFlow()

	/**
	 * Editable snapshot of the game's fields, filled from gameModel by initGmModify and replaced
	 * by updateGmModify.
	 */
	private val _gmModify = MutableStateFlow(GameModelModify())
	val gmModify = _gmModify.asStateFlow()

	val episodeLoadingState = MutableStateFlow(LoadingHelper.LoadingUiState.LOADING)

	/**
	 * While true, synchronizationScreen returns null instead of a maker screen; stopGame sets it
	 * back to false.
	 */
	var isPlay = mutableStateOf(false)

	/**
	 * Starts from the placeholder save's page; onUpdatePage, changeScene, addPage, removePage and
	 * loadPage keep it in step afterwards.
	 */
	private val _nowPage: MutableStateFlow<Int> = MutableStateFlow(modelSave.value.nowPage())
	val nowPage = _nowPage.asStateFlow()

	/**
	 * One preview per page of the current scene, indexed by page number and replaced through
	 * updateAllPreview.
	 */
	override val previewList: SnapshotStateList<PreviewVo> = mutableStateListOf()

	private val currentPreviewVo = mutableStateOf(PreviewVo())

	fun currentPreview(): PreviewVo {
		return currentPreviewVo.value
	}

	/**
	 * Falls back to an empty PreviewVo when the list is empty or nowPage is past its end. With 3
	 * previews, nowPage 3 exceeds lastIndex 2 and gives an empty PreviewVo.
	 */
	fun changeCurrentPreview(nowPage: Int) {
		currentPreviewVo.value = if (previewList.isNotEmpty() && nowPage <= previewList.lastIndex) {
			previewList[nowPage]
		}
		else {
			PreviewVo()
		}
	}

	/**
	 * Options present on the current page, rebuilt by synchronizationOpt on each updateUi and
	 * passed to the controller's loadPage.
	 */
	val currentOpt: SnapshotStateList<Opt> = mutableStateListOf()

	/**
	 * The mode and listener are set before collection starts. Collecting a StateFlow emits its
	 * current value first, so the placeholder also passes through selectGame.
	 */
	init {
		gamePlayController.initController(GamePlayModeController.Who.MAKER)
		gamePlayController.setOnGameListener(this)
		// 선택된 게임이 바뀌면 해당 게임을 불러온다
		viewModelScope.launch {
			launch {
				selectGame.collect { selectGame(it) }
			}
		}
	}

	/**
	 * Set to true when releaseEpisode starts.
	 */
	val releaseLoading = mutableStateOf(false)

	/**
	 * Loads only when checkKey accepts the key. After the load helper runs, it reads _gameModel
	 * again to pick the last episode, starts a fresh save on that episode, clears the episode
	 * model, seeds the update cache with the new save and reloads.
	 */
	internal fun selectGame(modelGameListMake: ModelGameListMake) {
		if (checkKey(modelGameListMake.key)) {
			viewModelScope.launch(Dispatchers.IO) {
				repoMakerImpl.게임_부르기_메이커(modelGameListMake.key) {
					VmMakerSelectGameOnMake(this@VmMaker, modelGameListMake)(it)
					// The game's last episode becomes the current one; with no episode yet it is
					// -10000L.
					val lastEpi = _gameModel.value.epis.lastOrNull()?.epiKey ?: -10000L
					val epiModel = ModelSave(-10000L, nowEpi = lastEpi)
					_modelSave.value = epiModel
					_epiModel.value = EpiModel(-10000L)
					repoUpdateImpl.cachedEpiModel.initCacheEpi(epiModel)
					updateAndLoad()
				}
			}
		}
	}


	/**
	 * The key given by the server is passed to onSuccess.
	 */
	fun createGame(gcm: GameCreateModel, onSuccess: (Long) -> Unit) {
		// A new game has no key yet: the server gives one.
		enqSimple(
			repoMakerImpl.게임_생성(gcm)
		) {
			onSuccess(it)
		}
	}

	/**
	 * onSuccess runs inside the IO coroutine, so a caller that touches UI must switch threads
	 * itself.
	 */
	fun updateGame(gcm: GameCreateModel, gameKey: Long, onSuccess: () -> Unit) {
		viewModelScope.launch(Dispatchers.IO) {
			repoMakerImpl.새로운_게임(_gameModel, gcm, gameKey)
			onSuccess()
		}
	}

	/**
	 * Runs in a new CoroutineScope instead of viewModelScope, so the deletion is not cancelled
	 * when this view model is cleared.
	 */
	fun deleteGame(gameKey: Long) {
		checkKey(gameKey) {
			CoroutineScope(Dispatchers.IO).launch {
				DeleteGameTask(this@VmMaker, gameKey).run()
			}
		}
	}

	/**
	 * The downloaded episode is handled by VmMakerSelectEpisodeOnString.
	 */
	fun selectEpisode(episodeKey: Long) {
		if (episodeKey != -10000L) {
			repoUpdateImpl.downloadEpisode(episodeKey, VmMakerSelectEpisodeOnString(episodeKey, this))
		}
	}

	/**
	 * The GameVo is built before launching, so the controller sees the models as they were at call
	 * time; unit runs only after the controller has loaded the page.
	 */
	override fun loadPage(
		page: Int,
		unit: () -> Unit
	) {
		if (page != _nowPage.value) {
			_nowPage.update { page }
		}
		val gameVo = generateGameVo()
		viewModelScope.launch {
			gamePlayController.loadPage(gameVo, page, currentOpt)
			unit()
		}
	}

	fun releaseEpisode(epiModel: EpiModel, onCallback: () -> Unit) {
		checkKey(epiModel.epiKey) {
			releaseLoading.value = true
			VmMakerReleaseEpisodeAction(this, epiModel, onCallback)()
		}
	}

	/**
	 * Does nothing unless checkKey accepts episodeKey; the deletion itself runs in
	 * DeleteEpisodeTask on IO.
	 */
	fun deleteEpisode(episodeKey: Long) {
		checkKey(episodeKey) {
			viewModelScope.launch(Dispatchers.IO) {
				DeleteEpisodeTask(this@VmMaker, episodeKey).run()
			}
		}
	}

	/**
	 * On success the new episode is appended to the game before updateModelSave runs.
	 * updateModelSave looks the save's episode up in the game's episode list with !!, so reversing
	 * the order would throw.
	 */
	fun newEpisode(
		title: String,
		isFree : Int?,
		onSuccess: (Long) -> Unit,
		onFailure: () -> Unit
	) {
		if (checkKey(gameModel.value.gameKey)) {
			enq(
				repoMakerImpl.에피_생성(
					EpiCreateModel(gameModel.value.gameKey, title, isFree)
				),
				{
					// A new list, so the game model differs from the last one and is published.
					updateGameModel(_gameModel.value.run { copy(epis = ArrayList(epis + EpiModel(it, title, isFree = isFree))) })
					val epiModel = ModelSave(-10000L, it)
					updateModelSave(epiModel)
					// The cache is seeded and the old images are cleared before the new episode is
					// downloaded.
					repoUpdateImpl.cachedEpiModel.initCacheEpi(epiModel)
					gamePlayController.mc().removeAllImages()
					selectEpisode(it)
					onSuccess(it)
				},
				VmMakerNewEpisodeFailure(onFailure)
			)
		}
		else {
			onFailure()
		}
	}

	fun editEpisode(epiModel : EpiModel) {
		checkKey(epiModel.epiKey){
			repoMakerImpl.에피_수정(epiModel, EditEpisodeCallback(this, epiModel))
		}
	}
	/**
	 * Reads from Room on IO and hands the list to callback on the main thread.
	 */
	fun getEpiKeepList(epiKey : Long , callback : (List<EntityEpiKeepTitle>) -> Unit){
		viewModelScope.launch(Dispatchers.IO) {
			val list = dataBase.gameDao().getEpiKeepList(epiKey)
			withContext(Dispatchers.Main){
				callback(list)
			}
		}
	}

	/**
	 * Decodes the stored JSON into scenes keyed by number. It runs a blocking Room read, so it is
	 * called only from loadEpisodeFromKeep's IO coroutine.
	 */
	private fun getEpiKeep(epiKey: Long): HashMap<Int, ModelScene> {
		val epiKeepString = dataBase.gameDao().getEpiKeep(epiKey)
		return jsonMachine.decodeFromString(epiKeepString)
	}

	/**
	 * Replaces the whole progress with a single entry. For example, selectScene(5) gives progress
	 * [[5, 0]], that is scene 5 at page 0, and resets the page to 0.
	 */
	fun selectScene(sceneKey: Int) {
		_modelSave.value.progress = changeScene(sceneKey)
		updateAndLoad()
	}


	private fun changeScene(sceneKey: Int): ArrayList<IntArray> {
		_nowPage.update { 0 }
		return arrayListOf(intArrayOf(sceneKey, 0))
	}

	/**
	 * When the episode is at its end or the page has the 종료 option, onEnd and the toast run, but
	 * the click is still passed on to the controller afterwards.
	 */
	fun clickPage(
		onEnd: () -> Unit
	) {
		modelSave.value.run {
			if (isEndEpisode() || this.currentPageModel().optContain(Opt.종료)) {
				log("마지막 페이지 또는 종료 옵션", "플레이 종료")
				onEnd()
				PintoLang.테스트_종료.toast()
			}
		}
		log("다음 페이지", "메이커")
		gamePlayController.clickPage(generateGameVo())
	}

	fun clickChoice(move: Int) {
		gamePlayController.clickChoice(viewModelScope, generateGameVo(), move)
	}


	/**
	 * Copies the current page's preview into the slot after it; the index is capped at the list
	 * size. With 3 previews and nowPage 2, it inserts at 3 and nowPage becomes 3. With an empty
	 * list, it inserts a blank preview at index 0.
	 */
	fun addPage() {
		val preview = if (previewList.isEmpty()) PreviewVo() else previewList[_nowPage.value].copy()
		previewList.add((_nowPage.value + 1).coerceAtMost(previewList.size), preview)
		_nowPage.update { it + 1 }
		modelSave.value.addPage()
		updateAndLoad()
	}

	/**
	 * The server-side choices are removed first; the step back to an earlier page is decided
	 * before the save drops the page.
	 */
	fun removePage(nowPage: Int) {
		if (modelSave.value.canRemovePage(nowPage)) {
			removeChoice {
				previewList.removeAt(nowPage)
				if (nowPage > 0 && modelSave.value.isLastPage()) {
					_nowPage.update { it - 1 }
				}
				modelSave.value.removePage(nowPage)
				updateAndLoad()
			}
		}
	}

	/**
	 * Stores value as JSON in the current page's option map under opt.ordinal; reified is needed
	 * for encodeToString. Passing opt to updateAndLoad also triggers resource caching for it.
	 */
	inline fun <reified T> generateOpt(
		opt: Opt,
		value: T,
		noinline onCallback: () -> Unit = {}
	) {
		modelSave.value.currentOptModel()[opt.ordinal] =
			jsonMachine.encodeToString(value)
		updateAndLoad(opt = opt, onCallback = { onCallback() })
	}

	//실제로 옵션을 삭제, 어떤 조건이건 무조건 삭제가 진행된다
	internal fun realDeleteOpt(opt : Opt){
		modelSave.value.currentOptModel().remove(opt.ordinal)
		// Caching is off because the option's entry is now gone, and cachingPreviewOpt reads it
		// with getValue, which throws on a missing key.
		updateAndLoad(opt = opt, caching = false)
	}

	//실제 함수 호출 경로
	// 1. deleteOpt -> removeChoiceWarringIncludeScene -> removeChoice -> realDeleteOpt
	// 2. deleteOpt -> updateCurrentPageTalk -> realDeleteOpt
	// 3. deleteOpt -> realDeleteOpt
	fun deleteOpt(opt: Opt) {

		when (opt) {
			Opt.선택지 -> {
				removeChoiceWarringIncludeScene {
					removeChoice {
						realDeleteOpt(opt)
					}
				}
			}

			Opt.대화 -> {
				updateCurrentPageTalk(ModelTalk()) {
					realDeleteOpt(opt)
				}
			}

			else -> {
				realDeleteOpt(opt)
			}
		}
	}

	// 하위 씬으로 이동하는 선택지가 있으면 삭제하지 않고 안내만 한다
	fun removeChoiceWarringIncludeScene(
		onCallback: () -> Unit = {}
	) {
		// Choice values are cast to ModelChoice; a move other than -10000 points to a lower scene.
		if (modelSave.value.currentPageModel().choice.any {
				(it.value as ModelChoice).move != -10000
			}) {
			PintoLang.하위씬이_있습니다_삭제_불가.toast()
		}
		else {
			onCallback()
		}
	}


	/**
	 * Sends a delete request for each choice key, clears the local choice map, then runs
	 * onCallback, even when there were no choices.
	 */
	private fun removeChoice(
		onCallback: () -> Unit
	) {
		modelSave.value.currentPageModel().run {
			if (choice.isNotEmpty()) {
				choice.forEach {
					enqSimple(
						repoGameMakeImpl.선택지_삭제(choiceKey = it.key.toLong())
					)
				}
				choice.clear()
			}
			onCallback()
		}
	}

	/**
	 * Only a blank talk makes synchronizationOpt treat the 대화 option as absent.
	 */
	fun updateCurrentPageTalk(modelTalk: ModelTalk, onCallback: () -> Unit) {
		modelSave.value.currentPageModel().talk = modelTalk
		updateAndLoad(onCallback = { onCallback() })
	}

	fun savePalette(palette : Int){
		viewModelScope.launch {
			dataStoreManager.savePalette(palette)
		}
	}

	val palette get() = dataStoreManager.getPalette()

	/**
	 * The cast map is rebuilt from copied entries, so the old model's cast map is not changed.
	 * copy() is shallow, so gm.stat is the same map object as the current model's. Stats are
	 * applied in this order: stat, then editStat, then the removals, so a later step overrides an
	 * earlier one on the same key.
	 */
	fun castSet(castSetVo: CastSetVo) {
		log(castSetVo,"캐릭터 설정")
		val castMap = HashMap<Long, CastModel>()
		gameModel.value.cast.forEach {
			castMap[it.key] = it.value.copy()
		}

		castMap[castSetVo.castKey] = castSetVo.castUp.cast

		val gm = gameModel.value.copy(cast = castMap)
		gm.stat.putAll(castSetVo.stat)

		gm.stat.putAll(castSetVo.castUp.editStat)
		castSetVo.castUp.removeStat.forEach{
			val removeStatKey = it.toLong()
			gm.stat.remove(removeStatKey)
			log("지워진 키값$removeStatKey")
		}
		updateGameModel(gm)
		updateAndLoad()
	}

	/**
	 * Removes the keys directly from the held model's cast map.
	 */
	fun castRemove(castKeys: List<Long>) {
		castKeys.forEach {
			val castKey = it.toLong()
			gameModel.value.cast.remove(castKey)
		}
	}

	/**
	 * The motion option is a JSON IntArray of MotionType ordinals indexed by body. With "[2,0]",
	 * body 0 gets MotionType.of(2); with no motion option, the result is 없음.
	 */
	fun getSelectedMotion(
		bodyNum: Int
	): MotionType {
		return modelSave.value.currentPageModel().run {
			if (optContain(Opt.모션)) {
				MotionType.of(
					jsonMachine.decodeFromString<IntArray>(
						this.opt.getValue(Opt.모션.ordinal) as String
					)[bodyNum]
				)
			}
			else {
				MotionType.없음
			}
		}
	}

	/** Puts [type] on the current page as the motion of character [bodyNum] (0 left, 1 right); the other keeps its own. */
	fun setSelectedMotion(bodyNum: Int, type: MotionType) {
		// Both current motions are read before one is overwritten. With [3,0],
		// setSelectedMotion(1, t) stores [3, t.ordinal].
		val motions = intArrayOf(getSelectedMotion(0).ordinal, getSelectedMotion(1).ordinal)
		motions[bodyNum] = type.ordinal
		generateOpt(Opt.모션, motions)
	}


	// 이벤트 업로드 성공 후 callback 을 진행하도록 구성.
	// -200 이 리턴되면 이미 해당 이벤트명이 존재하는 경우로, 에러 메시지를 표시한다.
	fun uploadEvent(
		selectedResKey: Long,
		eventName: String,
		eventKey: Long = -10000L,
		onCallback: (Long) -> Unit
	) {
		enqSimple(
			repoGameMakeImpl.이벤트_업로드(
				ModelUpEvent(
					workKey = gameModel.value.gameKey,
					eventKey = eventKey,
					resKey = selectedResKey,
					title = eventName
				)
			)
		) {
			if (it == -200L) {
				PintoLang.이벤트가_이미_존재합니다.toast()
			}
			else {
				// The new event is stored locally under the key from the server, with date 0.
				gameModel.value.event[it] = ModelEvent(
					title = eventName,
					res = selectedResKey,
					date = 0
				)
				onCallback(it)
			}
		}
	}


	/**
	 * Sends the delete only when checkKey accepts the keys; VmMakerRemoveEventUpdate handles the
	 * result.
	 */
	fun removeEvent(
		keys: LongArray
	) {
		checkKey(keys.toList()) {
			enqSimple(
				repoGameMakeImpl.이벤트_삭제(keys),
				VmMakerRemoveEventUpdate(this, keys)
			)
		}
	}

	/**
	 * LOAD until the chip list has been fetched once; loadStatChipList then switches it to CACHE.
	 */
	enum class ChipState {
		LOAD,
		CACHE;

		val isLoad get() = this == LOAD
	}

	/**
	 * Each entry is [statEditKey, value]; removeStatChip matches on index 0.
	 */
	val statChipList = SnapshotStateList<LongArray>()
	internal var _chipState = MutableStateFlow(ChipState.LOAD)
	val chipState = _chipState.asStateFlow()

	fun loadStatChipList() {
		enqSimple(
			repoSearchImpl.스탯_칩_목록()
		) {
			log(it, "StatChip 목록 불러오기")
			statChipList.clear()
			statChipList.addAll(it)
			_chipState.update { ChipState.CACHE }
		}
	}

	fun createStatChip(value: Long) {
		enqSimple(
			repoGameMakeImpl.스탯_칩_만들기(value)
		) {
			log(this@VmMaker, "에딕키:$it,벨류:$value StatChip 만들기")
			statChipList.add(longArrayOf(it, value))
		}
	}

	fun removeStatChip(statEditKey: Long) {
		checkKey(statEditKey) {
			enqSimple(
				repoGameMakeImpl.스탯_칩_삭제(statEditKey)
			) {
				statChipList.removeAll { it[0] == statEditKey }
			}
		}
	}

	/**
	 * The chip's first element, its edit key, is what is sent along with statKey.
	 */
	fun selectStatChip(
		statKey: Long,
		statChip: LongArray,
		onSuccess: () -> Unit
	) {
		log(this, "스탯 키:$statKey, 스탯 칩:$statChip")
		checkKey(statKey) {
			enqSimple(
				repoGameMakeImpl.스탯_칩_사용(statKey, statChip[0])
			) {
				onSuccess()
			}
		}
	}

	/**
	 * newStatEditKey defaults to -10000L when no replacement chip is given.
	 */
	fun changeStatChip(
		statKey: Long,
		removeStatEditKey: Long,
		newStatEditKey: Long = -10000L,
		onSuccess: () -> Unit,
	) {
		checkKey(statKey) {
			enqSimple(
				repoGameMakeImpl.스탯_칩_변경(
					statKey,
					removeStatEditKey,
					newStatEditKey
				)
			) {
				onSuccess()
			}
		}
	}

	/**
	 * The episode is uploaded first. On success or an unchanged cache, the screen state is cleared
	 * and backPressed runs. On a failure state, only the controller is cleared and backPressed is
	 * not called.
	 */
	fun stopGame(backPressed: () -> Unit) {
		log("트레이스 11")
		upLoadEpi(object : RepoUpdate.UploadCallback {
			override fun onSuccess() {
				log("트레이스 22")
				stopGame()
			}

			override fun onFailure(state: RepoUpdate.UpdateState, t: Throwable?) {
				log("트레이스 55")
				if (state.isFailure()) {
					log("트레이스 33")
					gamePlayController.clearController()
				}
				else if (state.isSameCache()) {
					log("트레이스 44")
					stopGame()
				}
			}

			private fun stopGame() {
				gamePlayController.clearConWithScreen()
				previewList.clear()
				currentOpt.clear()
				isPlay.value = false
				backPressed()
			}
		})
	}

	/**
	 * Uploads with no callback, then pauses without waiting for the upload's result.
	 */
	fun pauseGame() {
		upLoadEpi()
		gamePlayController.pauseGame()
	}

	fun restartGame() {
		gamePlayController.restartGame()

	}

	//업로드가 완료된 이후 업로드 성공 상태라면 나가고
	//업로드가 완료된 이후 업로드 실패 상태면 업로드 에러와 함께 팅겨내고
	//완료가 되었지만 캐시와 값이 동일한 경우, 네트워크 에러를 참조하고 업로드가 안됐다면
	//업로드를 종료해야한다.
	fun upLoadEpi(callback: RepoUpdate.UploadCallback? = null) {
		log("트레이스 111")
		gameModel.value.epis.run {
			this.firstOrNull { it.epiKey == modelSave.value.nowEpi }?.apply {
				pageSz = modelSave.value.pageSz()
			}
		}
		log("트레이스 222")
		repoUpdateImpl.uploadEpi(modelSave.value, object : RepoUpdate.UploadCallback {
			override fun onSuccess() {
				callback?.onSuccess()
			}

			override fun onFailure(state: RepoUpdate.UpdateState, t: Throwable?) {
				callback?.onFailure(state, t)
			}
		})
	}

	fun loadEpisodeFromKeep(key: Long) {
		//지우기 해줘야하는 작업
		_modelSave.value.episode.clear()
		viewModelScope.launch(Dispatchers.IO) {
			_modelSave.value.episode.putAll(
				getEpiKeep(key)
			)
			updateAndLoad()
		}
	}

	//페이지 이동할 때만 작동하면됨.
	override fun onUpdatePage(
		epiModel: ModelSave,
		move: Int
	) {
		_nowPage.update { epiModel.nowPage() }
		// A move of -10000 means no choice move happened, so only the save is published. Otherwise
		// the previews are rebuilt first.
		if (move != -10000) {
			updateAllPreview(epiModel.getPreview(gameModel.value))
			updateUi(epiModel)
		}
		else {
			updateUi(epiModel)
		}
	}

	//씬 이동할 때만 해주면됨
	override fun onUpdateScene(episode: ModelSave) {
		log(episode,"episode 씬 변경")
		updateAllPreview(episode.getPreview(gameModel.value))
	}

	/**
	 * Returns null when the page has no preview or while the game is playing.
	 */
	override fun synchronizationScreen(page: Int): GameScreen? {
		return previewList.getOrNull(page)?.run {
			if(!isPlay.value){
				getMakerScreen(gameModel.value)
			}
			else null
		}
	}

	override fun synchronizationMusic(page: Int): Long? {
		return previewList.getOrNull(page)?.music
	}

	override fun getPreview(): PreviewVo = currentPreview()

	/**
	 * Choices and talk count as present by their content; every other option counts by its entry
	 * in the page's option map.
	 */
	private fun synchronizationOpt() {
		val pageModel = modelSave.value.currentPageModel()
		for(opt in currentOpt) {
			log(opt, "loadOpt")
		}
		currentOpt.clear()
		Opt.entries.forEach {
			val insertOpt = when (it) {
				Opt.선택지 -> {
					pageModel.choice.isNotEmpty()
				}

				Opt.대화 -> {
					pageModel.talk.talk.isNotBlank()
				}

				else -> {
					pageModel.optContain(it)
				}
			}
			if (insertOpt) {
				currentOpt.add(it)
			}
		}
	}


	/**
	 * The defaults are evaluated at call time: the current page and previews built from the
	 * current save. Previews and caching run on IO and are joined before updateUi and loadPage run
	 * on the main dispatcher.
	 */
	fun updateAndLoad(
		opt: Opt? = null,
		page: Int = nowPage.value,
		previewList: List<PreviewVo> = modelSave.value.getPreview(gameModel.value),
		caching: Boolean = true,
		onCallback: () -> Unit = {}
	) {
		log("페이지: $page", "updateAndLoad")
		viewModelScope.launch {
			launch(Dispatchers.IO) {
				updateAllPreview(previewList)
				if (opt != null && caching) {
					cachingPreviewOpt(opt)
				}
			}.join()
			updateUi()
			loadPage(page, onCallback)
		}
	}

	// 현재 페이지 옵션에 연결된 리소스 키를 구해 캐싱 작업에 넘긴다.
	internal suspend fun cachingPreviewOpt(
		opt: Opt,
		callback: () -> Unit = {}
	) {
		val page = modelSave.value.currentPageModel()
		// Stays -10000L for options with no resource or for an event missing from the game. The
		// character options store a LongArray whose index 1 is the resource.
		var objectName = -10000L
		when (opt) {
			Opt.배경 -> {
				objectName = jsonMachine.decodeFromString(page.opt.getValue(opt.ordinal) as String)
			}

			Opt.캐릭터_좌, Opt.캐릭터_우 -> {
				objectName =
					jsonMachine.decodeFromString<LongArray>(string = page.opt.getValue(opt.ordinal) as String)[1]
			}

			Opt.이벤트 -> {
				val eveKey = jsonMachine.decodeFromString<Long>(
					string = page.opt.getValue(opt.ordinal) as String
				)
				gameModel.value.event[eveKey]?.res?.run {
					objectName = this
				}
			}

			else -> {

			}
		}

		withContext(Dispatchers.IO){
			CachingPreviewTask(objectName, callback).run()
		}
	}


	/**
	 * Replaces the held save with a deep copy of other, then rebuilds currentOpt from the new
	 * save.
	 */
	fun updateUi(other: ModelSave = this._modelSave.value) {
		_modelSave.update {
			other.deepCopy()
		}
		synchronizationOpt()
	}


	private fun generateGameVo(): GameVo {
		return GameVo(gameModel.value, modelSave.value)
	}


	@Composable
	override fun newGameScreenState(state: BodyMotionState?): GameScreenState {
		return gamePlayController.newGameScreenState(state)
	}

	@Composable
	override fun newTalkScreenState(): TalkScreenState {
		return gamePlayController.newTalkScreenState(generateGameVo())
	}

	@Composable
	override fun newChoiceScreenState(): ChoiceScreenState {
		// Collecting the save flow here recomposes the choice state whenever a new save is
		// published.
		return gamePlayController.newChoiceScreenState(modelSave.collectAsState().value)
	}


	/**
	 * Clears the controller's screen and listener so it no longer calls back into this cleared
	 * view model.
	 */
	override fun onCleared() {
		super.onCleared()
		log("vmMaker", "onCleared")
		gamePlayController.clearConWithScreen()
		gamePlayController.clearListener()
	}

	/**
	 * The save's nowEpi must be in the game's episode list; otherwise the !! lookup throws.
	 */
	override fun updateModelSave(modelSave: ModelSave) {
		_modelSave.update { modelSave }
		_epiModel.update {
			_gameModel.value.epis.run {
				firstOrNull { it.epiKey == _modelSave.value.nowEpi }!!
			}
		}
	}

	fun initGmModify() {
		_gmModify.update { gameModel.value.toGameModelVo() }
	}

	/**
	 * isEnd is sent as 1 or null. On success, the model and the Room copy are both updated, with
	 * Room written on IO.
	 */
	fun gameComplete(isEnd : Boolean){
		enqSimple(
			repoMakerImpl.게임_완결(
				InputGameComplete(workKey = _gameModel.value.gameKey, isEnd = if(isEnd)1 else null)
			)
		){
			updateGameModel(_gameModel.value.copy(isEnd = isEnd))
			viewModelScope.launch(Dispatchers.IO) {
				dataBase.gameDao().updateGameEnd(_gameModel.value.gameKey, isEnd)
			}
		}
	}

	/**
	 * Sets the content type on the held model, then takes a fresh gmModify snapshot from it.
	 */
	fun newGame(contentType: PintoContentType) {
		_gameModel.update {
			it.copy(contentType = contentType.code)
		}
		initGmModify()
	}

	override fun updateGameModel(gameModel: GameModel) {
		_gameModel.update { gameModel }
	}

	fun updateGmModify(gmModify : GameModelModify){
		_gmModify.update { gmModify }
	}

}
