/*
 * Holds one line of dialogue from a ModelTalk and publishes it into `talking`, either one
 * character at a time or all at once. The two *WithUpdate entry points first cancel any typing,
 * empty the text and store the new model, then start typing or show the full line. The single
 * `job` field tracks the running typing coroutine, so directTalk and clear can cancel it. setScope
 * changes the scope that later typing runs in.
 */
package com.weldavo.pinto_smalto.core.utils.controllers

import com.weldavo.pinto_smalto.core.bean.model.game.ModelTalk
import com.weldavo.pinto_smalto.core.companion.log

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class TalkController @Inject constructor() {
    var job : Job = Job()

    private var _scope : CoroutineScope = getDefaultScope()

    val scope : CoroutineScope
        get() { return _scope }

    private val _talkModel = MutableStateFlow(ModelTalk())

    var talkModel : StateFlow<ModelTalk>  = _talkModel.asStateFlow()

    val talking = MutableStateFlow("")

    fun setScope(newScope: CoroutineScope) {
        // An inactive scope is replaced by a fresh Default scope, and the current line is left as
        // it is.
        if(!newScope.isActive) {
            _scope = getDefaultScope()
            return
        } else if(_scope != newScope) directTalk()
        _scope = newScope
    }

    fun normalTalkWithUpdate(modelTalk: ModelTalk) {
        updateTalk(modelTalk)
        normalTalk()
    }
    fun directTalkWithUpdate(modelTalk: ModelTalk) {
        updateTalk(modelTalk)
        directTalk()
    }

    private fun updateTalk(modelTalk: ModelTalk) {
        // Clearing first stops the old job and empties `talking`, so old characters never mix with
        // the new line.
        clear()
        _talkModel.value = modelTalk
    }


    private fun normalTalk() : Job {
        // The text is read before launch, so the coroutine keeps typing this line even if the
        // model changes later.
        val talk = talkModel.value.talk
        log(talk, "normalTalk")
        job = scope.launch {
            if(talk.isBlank()) return@launch
            for(char in talk.indices) {
                // The isActive check stops appends after cancellation, so directTalk's full text
                // is not extended by stray characters.
                talking.update { if (isActive) it + talk[char] else it }
                delayTalking(c = talk[char], speed = 12L)
            }
        }
        return job
    }

    // Punctuation pauses five times longer than other characters
    private suspend fun delayTalking(c: Char, speed: Long) {
        // With speed 12, "Hi." waits 12 ms after 'H' and after 'i', then 60 ms after '.'.
        val deltaTime = when(c) {
            '.', ',', '?', '!', '~' -> 5 * speed
            else -> speed
        }
        delay(deltaTime)
    }

    fun directTalk() {
        log("directTalk")
        if (haveActiveJob()) job.cancel()
        // Writing the whole text after cancelling makes any half-typed line end complete.
        talking.value = talkModel.value.talk
    }

    fun clearTalk() {
        talking.value = ""
        // This does not cancel the job; clear() does that before calling here.
        _talkModel.value = ModelTalk()
    }

    fun clear() {
        job.cancel()
        clearTalk()
    }

    fun haveActiveJob() = job.isActive

    private fun getDefaultScope() = CoroutineScope(Dispatchers.Default)
}
