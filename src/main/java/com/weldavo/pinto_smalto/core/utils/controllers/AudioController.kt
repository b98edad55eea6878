/*
 * Sends music to a looping GlobalPlayer and sound effects to a LocalPlayer that plays each clip
 * once. Every call that controls playback goes through coerceMainThread, which runs the call at
 * once on the main thread or posts it to a main-looper Handler from any other thread. getAudio
 * builds the IAudio these calls expect from a resource id and ResType. clear releases both players
 * and must come last.
 */
package com.weldavo.pinto_smalto.core.utils.controllers

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.utils.audio.model.EffectAudio
import com.weldavo.pinto_smalto.core.utils.audio.model.InvalidAudio
import com.weldavo.pinto_smalto.core.utils.audio.model.MusicAudio
import com.weldavo.pinto_smalto.core.utils.audio.player.GlobalPlayer
import com.weldavo.pinto_smalto.core.utils.audio.player.LocalPlayer
import com.weldavo.pinto_smalto.core.utils.interfaces.IAudio
import javax.inject.Inject

class AudioController @Inject constructor() {
    /**
     * Nullable so clear can drop it; after that, calls made off the main thread are silently
     * skipped.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())

    private val globalPlayer = GlobalPlayer()
    private val localPlayer = LocalPlayer()

    fun playMusic(audio: IAudio?){
        audio?.let { log(it, "음악 옵션 실행"); }
        // A null audio is still passed on: GlobalPlayer stops on it, while LocalPlayer ignores it.
        coerceMainThread { globalPlayer.play(audio); }
    }

    fun playEffect(audio: IAudio?){
        audio?.let { log(it, "효과음 옵션 실행"); }
        coerceMainThread {
            localPlayer.play(audio)
        }
    }

    fun stop(){
        log("stop", "auidoCotoller")
        coerceMainThread {
            globalPlayer.stop()
            localPlayer.stop()
        }
    }

    fun pause(){
        coerceMainThread {
            globalPlayer.pause()
            localPlayer.pause()
        }
    }

    fun restart(){
        coerceMainThread {
            globalPlayer.restart()
            localPlayer.restart()
        }
    }

    fun stopLocal(){
        coerceMainThread {
            localPlayer.stop()
        }
    }

    fun stopGlobal(){
        coerceMainThread {
            globalPlayer.stop()
        }
    }

    fun clear(){
        // Release runs on the calling thread without coerceMainThread, so clear should be called
        // from the main thread.
        globalPlayer.release()
        localPlayer.release()
        handler = null
    }

    private fun isMainThread(): Boolean {
        return Looper.getMainLooper().isCurrentThread
    }

    private fun coerceMainThread(block: () -> Unit) {
        if (isMainThread()) {
            block()
        } else {
            // Posted blocks run in the order they were posted, so stop followed by play keeps that
            // order.
            handler?.post { block() }
        }
    }

    enum class Policy {
        APPEND,
        REPLACE
    }

    fun getAudio(resId: Long?, type: ResType): IAudio {
        return when{
            resId == null -> InvalidAudio()
            // Ids below 1 never reach the URL lookup; for example 0 gives InvalidAudio, while 1
            // builds a URI.
            resId < 1L -> InvalidAudio()

            else -> {
                val url = PintoFile.리소스.getUrl(resId)
                val uri = Uri.parse(url)
                // The parsed URI is shared, and the type alone decides the wrapper; any other
                // ResType gives InvalidAudio.
                when (type){
                    ResType.음악 -> MusicAudio(resId, uri)
                    ResType.효과음 -> EffectAudio(resId, uri)
                    else -> InvalidAudio()
                }
            }
        }
    }
}
