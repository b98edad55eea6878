/*
 * Holds the game's play mode as Compose state, loads it from the data store at start and drives
 * auto and skip playback. play starts a looping job in the current scope: the loop calls the
 * callback, waits on the shared waitJob while a choice is open, pauses, and repeats until
 * cancelled. newWaitJob opens that wait and clearWaitJob releases it. checkSkipAndUpdate ends skip
 * when a choice cannot be taken automatically, and stopping play resets the mode to 기본 and saves
 * it.
 */
package com.weldavo.pinto_smalto.core.utils.controllers

import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.weldavo.pinto_smalto.core.bean.bean.vo.ChoiceVo
import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoice
import com.weldavo.pinto_smalto.core.bean.model.game.isFree
import com.weldavo.pinto_smalto.core.companion.joinAndCancel
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.enums.GameOption
import com.weldavo.pinto_smalto.core.enums.PlayMode
import com.weldavo.pinto_smalto.core.utils.DataStoreManager

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

@Singleton
class GamePlayModeController @Inject constructor(
	val dataStoreManager: DataStoreManager
) {

	var playMode: MutableState<PlayMode> = mutableStateOf(PlayMode.기본)
	val currentSelectOptions = mutableStateListOf<GameOption>() // 현재 선택한 옵션들
	/**
	 * Starts as a bare Job so play and stopGame can cancel it before any loop has been launched.
	 */
	private var playJob: Job = Job()
	/**
	 * Set only by newWaitJob while auto or skip is on, and released by clearWaitJob.
	 */
	private var waitJob: CompletableJob? = null
	private var who = Who.GAMER // 플레이어 or 제작자

	enum class Who {
		GAMER,
		MAKER;

		val isGamer get() = this == GAMER
		val isMaker get() = this == MAKER
	}

	private var _scope = getDefaultScope()
	val scope get() = _scope

	init {
		scope.launch(Dispatchers.Main) {
			// The stored number is used as an index into PlayMode.values(), matching the ordinal
			// that stopGame saves.
			playMode.value = PlayMode.values()[dataStoreManager.getPlayMode().first()]
		}
	}

	/**
	 * An inactive scope falls back to a fresh default scope. A different active scope first stops
	 * play and drops every selection except 스탯, and the save in stopGame is launched on the
	 * outgoing scope.
	 */
	fun setScope(newScope: CoroutineScope) {
		if (!newScope.isActive) _scope = getDefaultScope()
		else {
			if (_scope != newScope) {
				clear()
			}
			_scope = newScope
		}
	}

	private fun getDefaultScope(): CoroutineScope {
		// The context holds only a BroadcastFrameClock, so CoroutineScope adds its own Job.
		return CoroutineScope(BroadcastFrameClock())
	}

	//region 플레이 모드 자동 진행
	/**
	 * @property onPlayNormal 기본 진행
	 */
	interface PlayCallback {
		fun onPlayNormal() {}
		fun onPlayAuto()
		fun onPlaySkip()
	}
	//endregion

	//region 플레이 모드 자동 진행
	/**
	 * 플레이 모드(자동, 스킵, 기본)에 따라 진행
	 */
	fun play(callback: PlayCallback) {
		// Cancelling first keeps at most one loop running when play is called again.
		playJob.cancel()
		when (playMode.value) {
			PlayMode.자동 -> playJob = playAuto { callback.onPlayAuto() }
			PlayMode.스킵 -> playJob = playSkip { callback.onPlaySkip() }
			else -> callback.onPlayNormal()
		}
	}

	/**
	 * Unlike clear, this drops every selected option, 스탯 included.
	 */
	fun reset() {
		log("clear", "gameController")
		stopGame()
		clearSelected()
	}

	fun clear() {
		stopGame()
		clearWithout()
	}

	private fun stopGame() {
		playMode.value = PlayMode.기본
		scope.launch {
			dataStoreManager.savePlayMode(PlayMode.기본.ordinal)
		}
		playJob.cancel()
		waitJob?.cancel()
	}

	fun clearWithout(gameOption: GameOption = GameOption.스탯) {
		log("clearWithout", "gameModeController")
		currentSelectOptions.clearWithout(gameOption)
	}

	private fun clearSelected() {
		log("clearSelected", "gameModeController")
		currentSelectOptions.clear()
	}

	/**
	 * Keeps every element equal to gameOption, duplicates included, and removes the rest through
	 * the iterator. With the default, [스탯, another option, 스탯] becomes [스탯, 스탯].
	 */
	private fun <T : GameOption> SnapshotStateList<T>.clearWithout(gameOption: GameOption = GameOption.스탯) {
		val iterator = iterator()
		val exclude = gameOption
		while (iterator.hasNext()) {
			val element = iterator.next()
			if (element != exclude) {
				iterator.remove()
			}
		}
	}

	/**
	 * The loop has no exit of its own and ends only when the returned job is cancelled. Each
	 * onPlay runs in a child job that is joined, so a step finishes before the next wait and
	 * pause.
	 */
	private fun run(onPlay: () -> Unit, delayTime: Long): Job {
		return scope.launch {
			var playJob = launch { onPlay() }
			playJob.join() // 자동 플레이 중 플레이 Job..
			// 선택지가 있는 상황이라면 대기

			while (true) {
				log("$playJob, $waitJob", "플레이,선택지 상태(선택지 있으면 여기서 대기)")
				// With no waitJob the loop goes straight to the delay.
				waitJob?.joinAndCancel()
				log("$playJob, $waitJob", "플레이,선택지 상태(선택지 선택 후,또는 선택지 X)")
				delay(delayTime)
				playJob = launch { onPlay() }
				playJob.join() // 자동 플레이 중 플레이 Job..
			}
		}
	}

	private fun playSkip(onPlaySkip: () -> Unit): Job {
		log(playMode.value, "스킵")
		// Skip repeats every 30 ms, while auto waits 1700 ms.
		return run(onPlaySkip, 30L)
	}

	private fun playAuto(onPlayAuto: () -> Unit): Job {
		log(playMode.value, "자동")
		return run(onPlayAuto, 1700L)
	}
	//endregion

	fun checkSkipAndUpdate(choice: HashMap<Long, ModelChoice>, onSkip: (ChoiceVo) -> Unit) {
		if (isSkip()) {
			log(choice.size, "선택지 사이즈")
			// Only a single free choice is taken automatically. A single paid choice does nothing
			// here, and zero or several choices fall to the else branch.
			if (choice.size == 1) {
				val selectChoice = choice.map { ChoiceVo(it.key, it.value) }.first()
				// 무료 선택지면 스킵한다.
				if (selectChoice.modelChoice.isFree()) {
					onSkip(selectChoice)
				}
			}
			// 선택지가 1개가 아닌 경우
			else {
				// Ends skip: the waiting loop is released and cancelled, and the mode is left at
				// 기본.
				clearWithout()
				clearWaitJob()
				playMode.value = PlayMode.기본
				playJob.cancel()
			}
		}
	}

	// 플레이어 설정
	fun who(who: Who) {
		log(who, "플레이어 설정")
		this.who = who
	}

	//region boolean check
	fun isAuto() = playMode.value.isAuto

	fun isSkip() = playMode.value.isSkip

	fun isAutoOrSkipWithChoice() = isAuto() || isSkip()

	private fun isNotAuto() = isAuto().not()

	// 메이커 모드일 경우는 무조건 Skip 한다.
	fun isMaker() = who.isMaker

	fun isGamer() = who.isGamer

	/**
	 * True whenever auto is off, and always true for a maker.
	 */
	fun canSkip() = isNotAuto() || isMaker()
	//endregion

	// 자동, 스킵 플레이 중 선택지 나오면 해당 요소 잡기 위한 Job
	fun waitJob(onWaitJob: (Job) -> Unit) {
		// In auto or skip the callback gets the current waitJob and is not called when there is
		// none. Otherwise it gets a new Job.
		if (isAutoOrSkipWithChoice()) {
			waitJob?.let { onWaitJob(it) }
		} else onWaitJob(Job())
	}

	fun newWaitJob(): Job? {
		// Returns null outside auto and skip, so normal play never gives run anything to wait on.
		return if (isAutoOrSkipWithChoice()) {
			val newJob = Job()
			waitJob = newJob
			newJob
		} else null
	}

	fun clearWaitJob() {
		waitJob?.apply { log(this, "clearWaitJob") }
		// Completing it releases anything joined on it, and clearing the field stops run from
		// waiting on it again.
		waitJob?.complete()
		waitJob = null
	}

	/**
	 * Runs the callback only for a gamer and reports whether it ran; checkMaker does the same for
	 * a maker.
	 */
	fun checkGamer(onCallback: () -> Unit): Boolean {
		if (who.isGamer) {
			onCallback()
			return true
		}
		return false
	}

	fun checkMaker(onCallback: () -> Unit): Boolean {
		if (who.isMaker) {
			onCallback()
			return true
		}
		return false
	}
}
